/*
 * Draws the game on a SurfaceView from a background loop and forwards touches to the
 * MainViewController held by the activity. The constructor starts an AnimThread, which calls
 * runDraw and then sleeps, and repeats while drawFlag is true. runDraw skips the frame when the
 * app is paused, the view is hidden, a draw is in progress or the holder is gone. Otherwise it
 * passes a locked canvas through doDraw to gameDraw. getScreenshot reuses doDraw on an offscreen
 * bitmap. onDestroy clears drawFlag so the loop ends, then drops its references.
 */
package com.calrora.ckkujibiki;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class AppMainSurfaceView extends SurfaceView implements SurfaceHolder.Callback, android.view.View.OnTouchListener{

	private float finalWidth = 0;
	private float finalHeight = 0;
	private float zoomRate = 1;
	/**
	 * Volatile because startDraw and stopDraw write it on the caller's thread while AnimThread
	 * reads it on its own thread; false also means startDraw may launch a new loop.
	 */
	private volatile boolean drawFlag = false;
	/**
	 * Stops runDraw from running again before the previous frame is posted.
	 */
	private boolean drawingFlag = false;

	//上位クラス
	private AppDelegate appDelegate;
	private AppMainActivity appMainActivity;
	private SurfaceHolder surfaceHolder = null;
	//コンストラクト
	public AppMainSurfaceView(Context context, float _finalwidth, float _finalheight, float _zoomrate , AppMainActivity _appMainActivity) {
		super(context);
		//appDelegate (MyGameApplication)
		appDelegate = (AppDelegate) context.getApplicationContext();
		appMainActivity = _appMainActivity;
		//final画面幅・高さ,拡大率
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		//タッチリスナー
		this.setOnTouchListener(this);
		//SurfaceHolder
		surfaceHolder = getHolder();
		// All three callbacks are empty, so the state of the surface never starts or stops the
		// loop; only startDraw and stopDraw do.
		surfaceHolder.addCallback(this);
		setFocusable(true);
		//描画
		drawFlag = false;
		drawingFlag = false;
		// The loop starts at once, before the surface exists, and relies on runDraw skipping
		// frames until a canvas can be locked.
		startDraw();
	}

	//SurfaceViewメソッド用(ダミー)
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	//描画開始
	public void startDraw(){
		// Check and set, so a second call while the loop is still running does not start a second
		// thread.
		if (drawFlag==false){
			drawFlag = true;
			AnimThread animThread = new AnimThread();
			Thread thread = new Thread(animThread);
			thread.start();
		}
	}


	//描画停止
	public void stopDraw(){
		// The loop thread sees this at its next while test, so one more draw and sleep may still
		// finish after the call.
		drawFlag = false;
	}


	//実行描画
	public void runDraw(){
		// Returns early after onDestroy has cleared appDelegate.
		if (appDelegate==null){
			return;
		}
		//一時停止時の描画の阻止
		if (appDelegate.getOnPauseF()==true){
			return;
		}
		if (this.getVisibility()!=VISIBLE){
			return;
		}
		//描画中の重複描画を阻止
		if (drawingFlag==true){
			return;
		}
		if (surfaceHolder==null){
			return;
		}
		//描画
		drawingFlag = true;
		// lockCanvas can return null, for example before the surface exists. The frame is then
		// skipped, and drawingFlag still resets, as it does when drawing throws.
		try {
			Canvas canvas = surfaceHolder.lockCanvas();
			if ( null != canvas ) {
				try {
					doDraw( canvas );
				} finally {
					surfaceHolder.unlockCanvasAndPost( canvas );
				}
			}
		} finally {
			drawingFlag = false;
		}

	}

	//ゲームループ(別スレッド）
	class AnimThread implements Runnable {
		public AnimThread(){
		}
		public void run() {
			while (drawFlag) {
				// Any exception from drawing or the sleep is swallowed, so only drawFlag becoming
				// false ends the loop.
				try {
					runDraw();
					// The delay is read from appDelegate on every pass, so changing
					// drawSleepMillis changes the frame rate while the loop runs.
					Thread.sleep(appDelegate.drawSleepMillis);
				} catch (Exception e) {
				}
			}
		}
	}

	//一瞬のタッチ
	@Override
	public boolean onTouch(View _view, MotionEvent _event) {

		if (appDelegate!=null && appMainActivity!=null){
			//ゲームの状態（画面）に応じたタッチ処理
			if (appDelegate.getNowStatus()>=0){
				if (appMainActivity.mainViewController!=null){
					appMainActivity.mainViewController.gameOnTouch(_event);
				}
			}
		}

		// Always true, so this view consumes every touch even when gameOnTouch returns false.
		return true;

	}

	/*---------- 主処理メソッド群 ------------*/

	//描画
	public void doDraw(Canvas canvas){

		//アンチエリアス,フィルタリングなどを有効化する
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// A negative status from getNowStatus draws nothing, leaving the canvas as locked.
		if (appDelegate!=null && appMainActivity!=null){

			//ゲームの状態（画面）に応じた画面描画
			if (appDelegate.getNowStatus()>=0){
				if (appMainActivity.mainViewController!=null){
					appMainActivity.mainViewController.gameDraw(canvas);
				}
			}

		}


	}


	/*------------------ スクリーンショット -----------*/
	public Bitmap getScreenshot(){
		// Sized from the current view size, so it must be called after layout, because
		// Bitmap.createBitmap rejects a width or height of zero.
		Bitmap returnBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnBitmap);
		//一連の描画
		doDraw(canvas);
		return returnBitmap;
	}

	//------- onDestroy ------
	public void onDestroy(){
		stopDraw();
		if (surfaceHolder!=null){
			surfaceHolder.removeCallback(this);
			surfaceHolder = null;
		}
		appMainActivity = null;
		// After this, the loop exits on drawFlag, and runDraw returns early.
		appDelegate = null;
	}


}
