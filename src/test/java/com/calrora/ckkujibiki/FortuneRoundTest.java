/*
 * Plays the fortune round end to end with touches, simulated accelerometer readings and looper
 * time. startRound adds an accelerometer, starts the app, opens the fortune screen from the menu
 * and taps Start until the controller reaches status 1. reading pushes one accelerometer event to
 * the registered listeners. playToResult feeds three shakes 400 ms apart and then waits for the
 * result, status 4. The tests check what the result screen shows, stores and shares, and that
 * buttons, pausing and destroying the activity at other moments leave the round unharmed.
 */
package com.calrora.ckkujibiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.calrora.gamepage.game0.Game0BackView;
import com.calrora.gamepage.game0.Game0ViewController;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;

public class FortuneRoundTest extends AppTestBase {

	//fortune screen buttons on the 320x470 screen
	private static final float[] START_OR_RETRY = { 160, 368 };
	private static final float[] FACEBOOK = { 92, 432 };
	private static final float[] LINE = { 160, 432 };
	private static final float[] MAIL = { 228, 432 };
	private static final float[] BACK = { 24, 24 };

	//R.string of each resultNum below 14, as Game0ViewController names them
	private static final int[] FORTUNES = { R.string.VeryGreatLuck, R.string.VeryGoodLuck, R.string.MiddleLuck, R.string.SmallLuck,
			R.string.GoodLuck, R.string.LeastLuck, R.string.BadLuck, R.string.WorstLuck, R.string.HalfGoodLuck,
			R.string.UncertainSmallLuck, R.string.FlatLuck, R.string.SmallBadLuck, R.string.HalfBadLuck, R.string.UncertainBadLuck };

	/**
	 * Created in startRound and used by reading, so reading works only after startRound.
	 */
	private Sensor accelerometer;

	private Game0ViewController game0() {
		return activity.mainViewController.game0ViewController;
	}

	private Game0BackView backView() throws Exception {
		// game0BackView is not reached directly from the test, so the reflective field helper
		// reads it.
		return field(game0(), "game0BackView");
	}

	/** From the menu's Start to the shaking status (1). */
	private void startRound() throws Exception {
		startRound(1);
	}

	private void startRound(int startTaps) throws Exception {
		// Added before start, so the sensor is already listed when the app starts.
		accelerometer = addAccelerometer();
		start();
		tap(MENU_START);
		// 1500 ms is more than the 1000 ms MainMenuTest needs for the app to reach the fortune
		// screen, which leaves time for it to settle into status 0, waiting for Start.
		idle(1500);
		assertEquals(0, game0().nowStatus);
		// Extra taps let aSecondTapOnStartStillLeavesTheShakesToCount check that a repeated Start
		// does not use up any shakes.
		for (int i = 0; i < startTaps; i++) {
			tap(START_OR_RETRY);
		}
		idle(500);
		assertEquals(1, game0().nowStatus);
	}

	private void reading(float x, float y) {
		SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Each event carries x, y and a fixed 9.8 on z, the pull of gravity on a device lying
		// flat, so only x and y vary; every event has timestamp 1.
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, 9.8f }).setTimestamp(1).build());
	}

	/** Three shakes, each after the box's own shake has ended, then the draw. */
	private void playToResult() throws Exception {
		// Each reading differs from the one before by 3 on one axis, above the 2.2 step that
		// aStepOf2Point2OrLessIsNoShake shows is no shake. The 400 ms gaps let the box's own shake
		// end, so every reading counts.
		reading(3, 0);
		idle(400);
		reading(0, 0);
		idle(400);
		reading(0, 3);
		// After the third shake the label shows three numbered marks, one for each shake.
		assertEquals("～1 ～2 ～3", backView().message2LabelString);
		// 5000 ms lets the stick drop and the result come up, status 4.
		idle(5000);
		assertEquals(4, game0().nowStatus);
	}

	@Test
	public void aWholeRoundShowsAndStoresTheFortune() throws Exception {
		startRound();
		playToResult();
		// resultNum 0 to 13 indexes FORTUNES; 14 is the one result shown as a plain message.
		// Example: resultNum 2 expects the MiddleLuck string in quotes followed by a period.
		short resultNum = backView().resultNum;
		// The -1 default makes a missing key fail instead of matching a result.
		assertEquals(resultNum, app.defaultSharedPreferences.getInt("new_result_character_id", -1));
		String expected = resultNum == 14 ? "Feel dizzy..." : "\"" + app.getString(FORTUNES[resultNum]) + "\".";
		assertEquals(expected, backView().message0LabelString);
		assertEquals(1, app.fullScreenAd.shownCount);
	}

	@Test
	public void retryStartsAgainAndBackReturnsToTheMenu() throws Exception {
		startRound();
		playToResult();
		// At status 4 the same spot acts as Retry and puts the controller at -1 with the ready
		// prompt.
		tap(START_OR_RETRY);
		assertEquals(-1, game0().nowStatus);
		assertEquals("Are you ready?", backView().message0LabelString);
		idle(1000);
		tap(BACK);
		// The app's status returns to 0, the menu, at once; the menu's own status reaches idle 0
		// only after its 1000 ms fade.
		assertEquals(0, app.getNowStatus());
		idle(1000);
		assertEquals(0, menu().nowStatus);
	}

	@Test
	public void lineAndMailHandOnTheResultPicture() throws Exception {
		// lineIsHiddenWithoutTheLineApp plays the same round without this install and expects no
		// activity start.
		install("jp.naver.line.android");
		startRound();
		playToResult();
		tap(LINE);
		Intent line = nextStartedActivity();
		assertEquals("jp.naver.line.android", line.getPackage());
		Uri picture = line.getParcelableExtra(Intent.EXTRA_STREAM);
		// The picture sits under the files folder that setUpApp's cache clearing keeps separate
		// for each test.
		assertSharedReadable(line, picture, "/files/character_pic.png");

		tap(MAIL);
		// Mail goes out through a chooser, so the send intent itself is the chooser's
		// EXTRA_INTENT.
		Intent mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Both shares point at the same Uri.
		assertEquals(picture, mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertSharedReadable(mail, picture, "/files/character_pic.png");
		assertEquals(app.getString(R.string.ChickKitchenOmikuji), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void lineIsHiddenWithoutTheLineApp() throws Exception {
		startRound();
		playToResult();
		tap(LINE);
		assertNull(nextStartedActivity());
	}

	@Test
	public void facebookPostsTheResultOnlineAndAlertsOffline() throws Exception {
		startRound();
		playToResult();
		tap(FACEBOOK);
		// After the post the logout flag is false; aButtonActsOnlyInItsStatus shows it is true
		// before any share.
		assertFalse(app.getLogoutF());
		assertEquals(1, app.facebookSession.posts.size());
		assertEquals("character_pic.png", app.facebookSession.posts.get(0).picture.getName());

		ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the second tap must show an alert and add no post, so the count
		// stays at 1.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		tap(FACEBOOK);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, app.facebookSession.posts.size());
	}

	@Test
	public void aSecondTapOnStartStillLeavesTheShakesToCount() throws Exception {
		startRound(2);
		playToResult();
	}

	@Test
	public void leavingTheAppWhileTheStickDropsCrashesNothing() throws Exception {
		startRound();
		reading(3, 0);
		idle(400);
		reading(0, 0);
		idle(400);
		reading(0, 3);
		idle(1100);
		// Three shakes and 1100 ms after the last one put the round at status 2, while the stick
		// drops.
		assertEquals(2, game0().nowStatus);
		// Destroying the activity here and then running 5000 ms of posted work shows that the rest
		// of the drop does not fail once the screens are released.
		controller.pause().stop().destroy();
		idle(5000);
	}

	@Test
	public void aStepOf2Point2OrLessIsNoShake() throws Exception {
		startRound();
		// A step of 2.1 on each axis is not counted, so statusCnt, the shakes still needed, stays
		// at 3. The next x of 4.5 is 2.4 above 2.1 and counts, leaving 2.
		reading(2.1f, -2.1f);
		idle(400);
		assertEquals(3, game0().statusCnt);
		reading(4.5f, 0);
		assertEquals(2, game0().statusCnt);
	}

	@Test
	public void aShakeDuringTheBoxsShakeIsNotCounted() throws Exception {
		startRound();
		reading(3, 0);
		// This reading comes before any time passes, while the box is still shaking from the
		// first, so statusCnt and accTotal both show a single counted shake.
		reading(0, 0);
		assertEquals(2, game0().statusCnt);
		assertEquals(1, game0().accTotal);
		idle(400);
		// After 400 ms a step of 3 counts again, down to 1.
		reading(3, 0);
		assertEquals(1, game0().statusCnt);
	}

	@Test
	public void noShakeIsCountedWhilePaused() throws Exception {
		startRound();
		controller.pause();
		// A reading while paused leaves statusCnt at its starting 3.
		reading(3, 0);
		assertEquals(3, game0().statusCnt);
	}

	@Test
	public void aButtonActsOnlyInItsStatus() throws Exception {
		install("jp.naver.line.android");
		startRound();
		// At status 1 the Start, share and mail spots and direct button ids 1 and 12 are all
		// ignored. The status stays 1, no activity starts, and the logout flag stays true.
		tap(START_OR_RETRY);
		tap(FACEBOOK);
		tap(LINE);
		tap(MAIL);
		game0().doButtonClick((short) 1);
		game0().doButtonClick((short) 12);
		assertEquals(1, game0().nowStatus);
		assertNull(nextStartedActivity());
		assertTrue(app.getLogoutF());
	}
}
