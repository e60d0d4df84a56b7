/*
 * Opens the help page with the menu's Other button and works its controls by touch: back, the BGM
 * and sound-effect switches, the share buttons, Facebook logout, the links and scrolling. openHelp
 * waits until the menu controller reaches status 10, the help page. Every control point assumes
 * the page is scrolled to the top, except CONTACT_US, which is tapped only after scroll has
 * dragged the page to its bottom. Sound checks read the shadow SoundPool's record of played
 * resources. Switch checks read the default SharedPreferences.
 */
package com.calrora.ckkujibiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.calrora.manual.ManualLayout;
import com.calrora.page0.mainmenu.HelpUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class HelpPageTest extends AppTestBase {

	//help page controls on the 320x470 screen, scrolled to the top
	private static final float[] BACK = { 24, 24 };
	private static final float[] BGM = { 215, 130 };
	private static final float[] SE = { 215, 175 };
	private static final float[] SLOS = { 266, 90 };
	private static final float[] FACEBOOK = { 85, 265 };
	private static final float[] LINE = { 160, 265 };
	private static final float[] MAIL = { 235, 265 };
	private static final float[] LOGOUT = { 210, 360 };
	//contact us, once scrolled to the bottom
	private static final float[] CONTACT_US = { 160, 340 };

	private void openHelp() throws Exception {
		start();
		tap(MENU_OTHER);
		idle(500);
		// 10 is the menu controller's help status, which otherOpensHelp also asserts.
		assertEquals(10, menu().nowStatus);
	}

	private void scroll(float fromY, float toY) {
		// Sends a down, then moves in 10-pixel steps toward toY, then an up at toY. Example: 380
		// to 100 moves through 370, 360 and on down to 100, 28 moves in all. When the two ends are
		// not a multiple of 10 apart, the last move stops short, but the up still lands on toY.
		touch(MotionEvent.ACTION_DOWN, 150, fromY);
		float step = fromY > toY ? -10 : 10;
		for (float y = fromY + step; step < 0 ? y >= toY : y <= toY; y += step) {
			touch(MotionEvent.ACTION_MOVE, 150, y);
		}
		touch(MotionEvent.ACTION_UP, 150, toY);
		idle(250);
	}

	private boolean played(int soundResId) {
		// The shadow keeps a record of every resource played since the pool was made or
		// clearPlayed last ran.
		return shadowOf(app.soundPool).wasResourcePlayed(soundResId);
	}

	@Test
	public void helpOpensFromTheMenuAndItsBackButtonReturns() throws Exception {
		openHelp();
		tap(BACK);
		idle(1000);
		// After back, 1000 ms lets the menu fade back to idle status 0.
		assertEquals(0, menu().nowStatus);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theFramesAndShareIconsAreLoaded() throws Exception {
		openHelp();
		HelpUnit help = field(menu(), "helpUnit");
		for (String name : new String[] { "option_fg_0_Bitmap", "option_fg_1_Bitmap" }) {
			// The name is the assertion message, so a failure reports which bitmap field is empty.
			assertNotNull(name, field(help, "helpFrontViewUnit", name));
		}
		for (String name : new String[] { "slosButtonBitmap", "facebookButtonBitmap", "lineButtonBitmap", "mailButtonBitmap" }) {
			assertNotNull(name, field(help, "helpScrollViewUnit", name));
		}
	}

	@Test
	public void manualPagesOpenCloseAndBlockTouchesWhileShown() throws Exception {
		openHelp();
		HelpUnit helpUnit = field(menu(), "helpUnit");
		// Button id 0 opens the GameRules manual; id 1 below opens Operations.
		helpUnit.doButtonClick((short) 0);
		ManualLayout manualLayout = activity.mainViewController.manualLayout;
		assertEquals(View.VISIBLE, manualLayout.getVisibility());
		assertEquals(app.getString(R.string.GameRules), manualLayout.titleTextView.getText().toString());
		// While the manual is shown, a back tap on the canvas is held off, so the menu stays at
		// 10.
		tap(BACK);
		idle(1000);
		assertEquals(10, menu().nowStatus);

		manualLayout.closeButton.performClick();
		// Once closed, the layout is GONE at once, while its title is cleared only after about 600
		// ms. Back taps then reach the help page again.
		assertEquals(View.GONE, manualLayout.getVisibility());
		idle(600);
		assertEquals("", manualLayout.titleTextView.getText().toString());
		tap(BACK);
		idle(1000);
		assertEquals(0, menu().nowStatus);

		tap(MENU_OTHER);
		// Called right after the tap, on the helpUnit kept from before, without waiting for the
		// page to fade in.
		helpUnit.doButtonClick((short) 1);
		assertEquals(View.VISIBLE, manualLayout.getVisibility());
		assertEquals(app.getString(R.string.Operations), manualLayout.titleTextView.getText().toString());
		assertEquals(app.getString(R.string.ManualOperations), manualLayout.contentTextView.getText().toString());
	}

	@Test
	public void theBgmSwitchFlipsPersistsAndGatesTheMusic() throws Exception {
		// Gives the shadow MediaPlayer a 500 ms entry for the bgm_0 resource Uri so that it can
		// prepare and play that source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bgm_0),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		openHelp();
		// The first tap stores true and plays se_1; the second stores false and plays se_2. Each
		// read uses the opposite value as its default, so a missing key fails. doBGMPlay plays
		// only while the switch is on and leaves the player null when it is off.
		tap(BGM);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("bgm_switch", false));
		assertTrue(played(R.raw.se_1));
		app.doBGMPlay(0);
		assertTrue(app.bgmMediaPlayer.isPlaying());

		tap(BGM);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("bgm_switch", true));
		assertTrue(played(R.raw.se_2));
		app.doBGMPlay(0);
		assertNull(app.bgmMediaPlayer);
	}

	@Test
	public void theSeSwitchFlipsPersistsAndGatesTheEffects() throws Exception {
		openHelp();
		// With effects on, clearing the record lets the back tap's se_2 be seen; with effects off,
		// the same tap plays nothing.
		tap(SE);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sound_switch", false));
		shadowOf(app.soundPool).clearPlayed();
		tap(BACK);
		assertTrue(played(R.raw.se_2));

		idle(1000);
		tap(MENU_OTHER);
		tap(SE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sound_switch", true));
		shadowOf(app.soundPool).clearPlayed();
		tap(BACK);
		assertFalse(played(R.raw.se_2));
	}

	@Test
	public void theAppIsSharedByFacebookLineAndMail() throws Exception {
		install("jp.naver.line.android");
		openHelp();
		// Facebook posts the app icon, Line sends text beginning with the app name and "(Free
		// App)", and mail attaches icon.png through FileProvider.
		tap(FACEBOOK);
		assertEquals("icon.png", app.facebookSession.posts.get(0).picture.getName());

		tap(LINE);
		Intent line = nextStartedActivity();
		assertEquals("jp.naver.line.android", line.getPackage());
		assertTrue(line.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.ChickKitchenOmikuji) + " (Free App)"));

		tap(MAIL);
		Intent mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertSharedReadable(mail, mail.getParcelableExtra(Intent.EXTRA_STREAM), "/files/icon.png");
	}

	@Test
	public void theLogoutButtonShowsAfterAShareAndGoesAfterLogout() throws Exception {
		openHelp();
		HelpUnit helpUnit = field(menu(), "helpUnit");
		// -1 means the logout button is hidden. The first share sets it to 0 within 100 ms, and
		// logout returns it to -1.
		assertEquals((short) -1, (short) field(helpUnit, "helpScrollViewUnit", "facebookLogoutButtonStatus"));
		tap(FACEBOOK);
		idle(100);
		assertEquals((short) 0, (short) field(helpUnit, "helpScrollViewUnit", "facebookLogoutButtonStatus"));

		tap(LOGOUT);
		assertTrue(app.getLogoutF());
		idle(100);
		assertEquals((short) -1, (short) field(helpUnit, "helpScrollViewUnit", "facebookLogoutButtonStatus"));
	}

	@Test
	public void contactUsMailsTheStudioOnceScrolledTo() throws Exception {
		openHelp();
		// CONTACT_US is at 340 only after this 280-pixel drag to the bottom.
		scroll(380, 100);
		tap(CONTACT_US);
		Intent intent = nextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:support@studio.example", intent.getDataString());
	}

	@Test
	public void slosOpensTheStudioPage() throws Exception {
		openHelp();
		tap(SLOS);
		assertEquals("http://www.studio.example/", nextStartedActivity().getDataString());
	}

	@Test
	public void aDragPastTheLimitCancelsAPress() throws Exception {
		openHelp();
		touch(MotionEvent.ACTION_DOWN, BGM[0], BGM[1]);
		// A move of 11 pixels from the press point cancels the press, so the BGM switch is never
		// stored as on.
		touch(MotionEvent.ACTION_MOVE, BGM[0], BGM[1] + 11);
		idle(300);
		assertFalse(app.defaultSharedPreferences.getBoolean("bgm_switch", false));
	}

	@Test
	public void scrollingStopsAtBothEnds() throws Exception {
		openHelp();
		HelpUnit helpUnit = field(menu(), "helpUnit");
		scroll(380, 100);
		// The 280-pixel upward drag stops at offsetScrollY 120, the bottom limit; the 290-pixel
		// drag back down stops at 0 instead of going past the top.
		assertEquals(120f, (float) field(helpUnit, "helpScrollViewUnit", "offsetScrollY"), 0.01f);
		scroll(100, 390);
		assertEquals(0f, (float) field(helpUnit, "helpScrollViewUnit", "offsetScrollY"), 0.01f);
	}
}
