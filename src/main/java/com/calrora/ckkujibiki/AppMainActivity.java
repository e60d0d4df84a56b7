/*
 * Sets the game's scale from the screen width, records it in AppDelegate and loads the shared data
 * before building the two layered views. It then keeps a 50 ms timer that calls
 * AppDelegate.doMainLoop until the activity is destroyed. For example, a 1080x1920 screen gives
 * zoomRate 3.375 and a 568-unit height of 1917, so isRetina4 is true and offset44 is 148.5.
 */
package com.calrora.ckkujibiki;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/**
 * The launcher screen. It lays the game out on a 320-unit-wide design (zoomRate = screen width /
 * 320), stacks AppMainSurfaceView and MainViewController and runs the main loop.
 */
public class AppMainActivity extends Activity {

	//MainGameBackViewの時計は101ms以内の間隔を必要とする
	private static final long MAIN_LOOP_MILLIS = 50;

	public MainViewController mainViewController = null;
	public AppMainSurfaceView appMainSurfaceView = null;
	private AppDelegate appDelegate = null;

	/**
	 * The runnable re-posts itself on the main looper after each run, so the loop repeats every 50
	 * ms until onDestroy removes it.
	 */
	private final Handler mainLoopHandler = new Handler(Looper.getMainLooper());
	private final Runnable mainLoopRunnable = new Runnable() {
		public void run() {
			appDelegate.doMainLoop();
			mainLoopHandler.postDelayed(this, MAIN_LOOP_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appDelegate = (AppDelegate) getApplicationContext();
		appDelegate.appMainActivity = this;

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float finalWidth = displayMetrics.widthPixels;
		float finalHeight = displayMetrics.heightPixels;
		float zoomRate = finalWidth / 320;
		appDelegate.isRetina4 = finalHeight >= 568 * zoomRate;
		appDelegate.isRetina4Height = 568 * zoomRate;
		appDelegate.offset44 = 44 * zoomRate;
		// Runs before the views are made, so the books, saves and pictures are already loaded when
		// the views are constructed.
		appDelegate.readyDoInitViews();

		appMainSurfaceView = new AppMainSurfaceView(this, finalWidth, finalHeight, zoomRate, this);
		mainViewController = new MainViewController(this, finalWidth, finalHeight, zoomRate, this);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(appMainSurfaceView);
		//manual overlay is on top
		frameLayout.addView(mainViewController);
		setContentView(frameLayout);

		mainLoopHandler.postDelayed(mainLoopRunnable, MAIN_LOOP_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		appDelegate.setOnPauseF(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		appDelegate.setOnPauseF(false);
	}

	@Override
	protected void onDestroy() {
		// Without this removal the runnable would keep firing against views that are already torn
		// down.
		mainLoopHandler.removeCallbacks(mainLoopRunnable);
		appMainSurfaceView.onDestroy();
		mainViewController.onDestroy();
		appDelegate.doBGMStop();
		// Clears the reference only while it still points here, so a newer instance that has
		// already registered itself is not unset.
		if (appDelegate.appMainActivity == this) {
			appDelegate.appMainActivity = null;
		}
		super.onDestroy();
	}
}
