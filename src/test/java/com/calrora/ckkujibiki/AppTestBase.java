/*
 * Shared base for the Robolectric tests. setUpApp runs first for each test: it takes the
 * application object and clears FileProvider's static path cache. A test then calls start or
 * launch, which builds the launcher activity from the package manager's launch intent. The touch,
 * tap, menu and nextStartedActivity helpers all need activity, so launch must come first.
 * Simulated time moves on when idle runs the main looper forward, and every tap ends with such an
 * idle. field reads private state by reflection for assertions.
 */
package com.calrora.ckkujibiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.calrora.page0.mainmenu.MainMenuViewController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from the manifest's launcher on the default 320x470 screen (zoomRate 1, not
 * Retina4) and drives it with touches and time, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	//main menu buttons on the 320x470 screen
	protected static final float[] MENU_START = { 160, 320 };
	protected static final float[] MENU_OTHER = { 160, 365 };
	protected static final float[] MENU_MORE_APP = { 160, 408 };
	protected static final float[] MENU_CK = { 290, 400 };

	protected AppDelegate app;
	/**
	 * Kept so a test can drive the lifecycle further with pause, stop and destroy after setup.
	 */
	protected ActivityController<? extends Activity> controller;
	/**
	 * Set by launch; helpers that touch or inspect the screen throw NullPointerException before it
	 * is set.
	 */
	protected AppMainActivity activity;

	@Before
	public void setUpApp() throws Exception {
		// Robolectric builds the application from the manifest, so this cast needs the manifest to
		// name AppDelegate as the application class.
		app = (AppDelegate) RuntimeEnvironment.getApplication();
		//FileProvider keeps the files folder of the first test that used it; each test has its own
		Field pathCache = FileProvider.class.getDeclaredField("sCache");
		pathCache.setAccessible(true);
		((Map<?, ?>) pathCache.get(null)).clear();
	}

	/** Launches the launcher activity and lets the menu fade in. */
	protected void start() throws Exception {
		// The 1000 ms covers the menu's fade-in; MainMenuTest shows menu().nowStatus moving from
		// -1 to 0 within that time.
		launch();
		idle(1000);
	}

	protected void launch() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so the tests follow whatever
		// activity the manifest names; the intent is null if none is declared.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible in order, so the activity is on
		// screen when this returns.
		controller = Robolectric.buildActivity(launcher, intent).setup();
		// The cast needs the launcher activity to be AppMainActivity.
		activity = (AppMainActivity) controller.get();
	}

	protected void idle(long millis) {
		// Runs the tasks posted to the main looper that fall due while the clock advances by
		// millis, so delayed frames in that window fire.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	protected void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0; x and y are in the surface view's own
		// pixels, laid out for the 320x470 screen.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		// Goes straight to the surface view rather than through the window, so only that view's
		// touch handling sees it.
		activity.appMainSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
		// 250 ms lets the work posted by the press run before the caller asserts.
		idle(250);
	}

	protected MainMenuViewController menu() {
		return activity.mainViewController.mainMenuViewController;
	}

	protected void setSwitch(String key, boolean on) {
		// commit writes synchronously, so the value is in place before the next step reads it.
		app.defaultSharedPreferences.edit().putBoolean(key, on).commit();
	}

	protected void install(String packageName) {
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		// Registers only a PackageInfo with this name in the shadow package manager, so later
		// lookups by this package name find it.
		shadowOf(app.getPackageManager()).installPackage(packageInfo);
	}

	protected Sensor addAccelerometer() {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The shadow sensor manager lists a sensor only after it is added here.
		shadowOf(sensorManager).addSensor(sensor);
		return sensor;
	}

	/** The picture goes out as a content Uri that the receiving app may read. */
	protected void assertSharedReadable(Intent intent, Uri picture, String pathEnd) throws Exception {
		// Checks a content scheme rather than a file path, the expected file at the path's end and
		// the read grant on the intent. It then opens the Uri through the content resolver and
		// decodes it; decodeStream returns null when the data is not an image, which fails the
		// assertion.
		assertEquals("content", picture.getScheme());
		assertTrue(picture.getPath().endsWith(pathEnd));
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = app.getContentResolver().openInputStream(picture)) {
			assertNotNull(BitmapFactory.decodeStream(in));
		}
	}

	protected Intent nextStartedActivity() {
		// Pops the oldest recorded activity start, so each call consumes one intent, and returns
		// null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Reads a field along a path of names, private ones included. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object object, String... names) throws Exception {
		// Each name is looked up on the current object's runtime class, walking up superclasses
		// until it is found. A name that no class declares ends in a null type and throws
		// NullPointerException. Example: field(help, "helpScrollViewUnit", "offsetScrollY") reads
		// two levels down.
		for (String name : names) {
			Class<?> type = object.getClass();
			Field found = null;
			while (found == null) {
				try {
					found = type.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
				}
			}
			found.setAccessible(true);
			object = found.get(object);
		}
		// The unchecked cast takes effect at the caller's assignment, so a wrong expected type
		// shows up there as a ClassCastException; primitive fields come back boxed.
		return (T) object;
	}
}
