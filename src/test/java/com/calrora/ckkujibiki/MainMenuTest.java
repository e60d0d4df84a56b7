/*
 * Checks the main menu from launch: the fade-in from status -1 to idle 0, the Start and Other
 * buttons, the outside links, drawn pixels, and cleanup over the lifecycle. The menu's status and
 * the app's status are tracked apart: tapping Start changes the menu's status at once, and the
 * app's moves to the fortune screen only after the fade. Two tests call the drawing and scaling
 * helpers directly, without touch.
 */
package com.calrora.ckkujibiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calrora.custom.MyDraw;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class MainMenuTest extends AppTestBase {

	@Test
	public void startsFromItsLauncherAndFadesInToTheIdleMenu() throws Exception {
		launch();
		// Right after setup the menu is still fading in at -1; 1000 ms later both the menu and the
		// app are at 0.
		assertEquals(-1, menu().nowStatus);
		idle(1000);
		assertEquals(0, app.getNowStatus());
		assertEquals(0, menu().nowStatus);
	}

	@Test
	public void startReachesTheFortuneScreenAfterItsFade() throws Exception {
		start();
		tap(MENU_START);
		assertEquals(1, menu().nowStatus);
		assertEquals(0, app.getNowStatus());
		idle(1000);
		assertEquals(1, app.getNowStatus());
	}

	@Test
	public void otherOpensHelp() throws Exception {
		start();
		tap(MENU_OTHER);
		assertEquals(10, menu().nowStatus);
	}

	@Test
	public void aTapDuringTheFadeInDoesNothing() throws Exception {
		launch();
		// Taps during the fade-in are ignored, so the menu and the app are both still at 0 once it
		// ends.
		tap(MENU_START);
		tap(MENU_OTHER);
		idle(1000);
		assertEquals(0, menu().nowStatus);
		assertEquals(0, app.getNowStatus());
	}

	@Test
	public void moreAppAndTheCkIconOpenTheirPages() throws Exception {
		start();
		tap(MENU_MORE_APP);
		assertEquals("http://www.studio.example/apps/", nextStartedActivity().getDataString());
		// Without the CK package the icon opens a web page; once it is installed, the same tap
		// sends a MAIN intent to that package.
		tap(MENU_CK);
		assertEquals("http://www.studio.example/apps/ck_gp0.html", nextStartedActivity().getDataString());
		install("com.calrora.ck");
		tap(MENU_CK);
		Intent intent = nextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertEquals("com.calrora.ck", intent.getPackage());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMenuDrawsItsPicturesAndButtons() throws Exception {
		start();
		Bitmap screen = activity.appMainSurfaceView.getScreenshot();
		//background, logo, CK icon and the Start button's face
		assertColorNear(0xffa8d8f0, screen.getPixel(10, 100));
		assertColorNear(0xff3060c0, screen.getPixel(160, 100));
		assertColorNear(0xfff0c020, screen.getPixel(293, 400));
		assertColorNear(0xffffdf9c, screen.getPixel(120, 322));
	}

	private static void assertColorNear(int expected, int actual) {
		// Compares the four 8-bit channels, blue, green, red and alpha, allowing each to differ by
		// up to 12. Example: expected 0xffa8d8f0 accepts red from 0x9c to 0xb4.
		for (int shift = 0; shift < 32; shift += 8) {
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 12);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void strokeRectsFillInsideTheirNestedStrokes() {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The asserts expect red at x 1, blue at x 6 and green at the centre x 50, so the strokes
		// nest inward from the edge.
		new MyDraw().drawStrokeRect(new Canvas(bitmap), 0, 0, 100, 100, 0xff00ff00, 4, 0xffff0000, 4, 0xff0000ff, 0, 0x00000000, 0);
		assertEquals(0xffff0000, bitmap.getPixel(1, 50));
		assertEquals(0xff0000ff, bitmap.getPixel(6, 50));
		assertEquals(0xff00ff00, bitmap.getPixel(50, 50));
	}

	@Test
	public void bitmapScaleKeepsThePictureAtLeastAsWideAsTheView() throws Exception {
		launch();
		// The expected values match the whole quotient of picture width by view width, with 1 as
		// the least: 639/320 gives 1, 640 gives 2, 1500 gives 4, and 100 still gives 1.
		assertEquals(1, app.getBitmapScale(639, 320));
		assertEquals(2, app.getBitmapScale(640, 320));
		assertEquals(4, app.getBitmapScale(1500, 320));
		assertEquals(1, app.getBitmapScale(100, 320));
	}

	@Test
	public void pauseStopsDrawingAndDestroyReleasesEveryScreen() throws Exception {
		start();
		controller.pause();
		assertTrue(app.getOnPauseF());
		controller.resume();
		assertEquals(false, app.getOnPauseF());
		// Destroy releases both screen controllers; the final idle runs any posted work against
		// that released state.
		controller.pause().stop().destroy();
		assertNull(activity.mainViewController.mainMenuViewController);
		assertNull(activity.mainViewController.game0ViewController);
		idle(1000);
	}
}
