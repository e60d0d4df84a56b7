/*
 * Runs a shake-to-draw fortune game as a state machine held in nowStatus, drawing and taking
 * touches through Game0BackView and reading the accelerometer. The status moves from -1 (fade-in
 * prompt) to 0 (start button), 1 (count shakes), 2 (item slide animation), 3 (timed countdown) and
 * 4 (random result with share buttons), and -2 marks leaving the game. doLoop, gameDraw and
 * gameOnTouch are driven from outside and do nothing while hidden is true. Later steps are chained
 * through sensor callbacks and delayed Handler posts, each of which checks nowStatus again before
 * acting. setNewStatus is the only place that resets the screen, and every transition goes through
 * it.
 */
package com.calrora.gamepage.game0;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.MainViewController;
import com.calrora.ckkujibiki.R;

import java.io.File;

/**
 * Acts as its own accelerometer listener, so accStart and accStop register and unregister this
 * instance with the SensorManager.
 */
public class Game0ViewController implements SensorEventListener{
	private Game0BackView game0BackView;
	//================================================================================//
	//View Common Variables:
	private float finalWidth = 0;
	private float finalHeight = 0;
	private float zoomRate = 1;
	/**
	 * While true, doLoop, gameDraw, gameOnTouch and doButtonClick all return without acting.
	 */
	public boolean hidden = true;
	
	/**
	 * Counts strong shakes that arrive while the item is still animating in status 1. It is reset
	 * only in the constructor and in backToMainMenuFromGame0.
	 */
	public short accTotal = 0;
	/**
	 * Holds -2, -1 or 0 to 4. Most handlers and every posted Runnable compare against this value,
	 * so a stale callback finds the wrong status and does nothing.
	 */
	public short nowStatus = -1;
	/**
	 * Shared counter whose meaning depends on the status: shakes still needed in status 1 (starts
	 * at 3) and countdown ticks left in status 3 (starts at 6).
	 */
	public short statusCnt = 0;
	/**
	 * Last X and Y accelerometer readings, kept so each event is compared with the one before it.
	 */
	public float preX = 0, preY = 0;
	/**
	 * Set by accStart and cleared by accStop. onSensorChanged counts shakes only while it is true.
	 */
	public boolean accF = false;
	
	
	private AppDelegate appDelegate = null;
	private MainViewController mainViewController = null;

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	
	
	
	/**
	 * Starts hidden with nowStatus -1. Nothing becomes visible or animates until goToGame0 is
	 * called.
	 */
	public Game0ViewController(Context context, float _finalwidth, float _finalheight, float _zoomrate, MainViewController _mainViewController, AppDelegate _appDelegate){
		appDelegate = _appDelegate;
		mainViewController = _mainViewController;
		hidden = true;
		accTotal = 0;
		nowStatus = -1;
		statusCnt = 0;
		preX = 0;
		preY = 0;
		accF = false;
		
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		
		//=== バッググラウンド ===
		game0BackView = new Game0BackView(finalWidth, finalHeight, zoomRate, this, appDelegate);
		
		// The sensor service is obtained from appDelegate, not from the context argument.
		mSensorManager = (SensorManager) appDelegate.getSystemService(Context.SENSOR_SERVICE);
		// The default accelerometer. It is registered only by accStart, never in the constructor.
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
	}
	
	/**
	 * The bitmaps are reloaded before hidden is cleared, so the first gameDraw after this call
	 * already has images to draw.
	 */
	public void goToGame0() {
		// ゲーム画面へ移動
		if (appDelegate != null) {
			
			//初期化：
			refreshBitmap();
			hidden = false;
			refresh();
			
		}
	}
	
	/**
	 * Status -1 puts the fade layer at alpha 255, and doLoop then fades it out. This is also the
	 * restart path used by button tag 1.
	 */
	public void refresh() {
		// 開始画面
		setNewStatus((short) -1);

		appDelegate.doBGMPlay(0);
		
		
	}
	
	//===========================================================================================================//

	public void doLoop() {
		// In status -1 each tick lowers the alpha by 20. Starting from 255, the twelfth tick
		// leaves 15 and the thirteenth gives -5, which is clamped to 0 and moves the game to
		// status 0.
		if (hidden==false && appDelegate != null && game0BackView != null) {
			//ステータス更新：
			if(nowStatus == -1){
				game0BackView.fadeFrontViewAlpha = game0BackView.fadeFrontViewAlpha - 20;
			    if(game0BackView.fadeFrontViewAlpha <= 0){
					game0BackView.fadeFrontViewAlpha = 0;
					setNewStatus((short) 0);
			    }
			}
		}
		
	}

	//===========================================================================================================//

	public void setNewStatus(short _newstatus){
		// Every call stops the accelerometer, resets drawSleepMillis, hides all buttons and
		// clears all messages before any check. A transition to 0-4 whose required previous status
		// does not match leaves nowStatus unchanged but the screen still reset.
		accStop();
		// The default frame sleep is 50 ms. Statuses 1 and 2 lower it to 10 ms for smoother shake
		// and slide feedback.
		appDelegate.drawSleepMillis = 50;
		statusCnt = 0;
		
		// Puts the item view back to its idle state (-1) before the chosen status sets its own
		// look.
		game0BackView.game0Item0ViewSetNewStatus((short) -1);
		game0BackView.fadeFrontViewAlpha = 0;
		
		game0BackView.startButtonStatus = -1;
		game0BackView.restartButtonStatus = -1;
		game0BackView.facebookButtonStatus = -1;
		game0BackView.mailButtonStatus = -1;
		
		game0BackView.unclickAllButton();
		

		game0BackView.message0LabelString = "";
		game0BackView.message1LabelString = "";
		game0BackView.message2LabelString = "";
		
		
		// The exit state: the fade layer is fully opaque and no prompt or button is shown.
		if(_newstatus == -2){
			//ステータス更新：
			nowStatus = _newstatus;

			game0BackView.fadeFrontViewAlpha = 255;
			
			
		}else if(_newstatus == -1){
			
			// Locale tags must match exactly. Any tag other than ja-JP, zh-TW, zh-HK or zh-CN
			// falls through to English.
			String languageString = appDelegate.getLocaleLanguage();
			if (languageString.equals("ja-JP")) {
				game0BackView.message0LabelString = "始めますか？";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
				
			}
			else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
				game0BackView.message0LabelString = "準備好了？";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
				
			}
			else if (languageString.equals("zh-CN")) {
				game0BackView.message0LabelString = "准备好了？";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
			}
			else {
				game0BackView.message0LabelString = "Are you ready?";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
			}
			// Opaque at entry. doLoop fades it to 0 and then requests status 0.
			game0BackView.fadeFrontViewAlpha = 255;
			
			//ステータス更新：
			nowStatus = _newstatus;
			
			
		}else if(_newstatus == 0){
			//start button show -> 1:
			if(nowStatus == -1){
				//説明画面：
				
				//ステータス文字：
				String languageString = appDelegate.getLocaleLanguage();
				// Sets the same prompt as status -1 again, because the reset at the top of this
				// method cleared it. Status 0 differs from -1 only by showing the start button.
				if (languageString.equals("ja-JP")) {
					game0BackView.message0LabelString = "始めますか？";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
					
				}
				else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
					game0BackView.message0LabelString = "準備好了？";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
					
				}
				else if (languageString.equals("zh-CN")) {
					game0BackView.message0LabelString = "准备好了？";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
				}
				else {
					game0BackView.message0LabelString = "Are you ready?";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
				}
				
				//ボタン：
				game0BackView.startButtonStatus = 0;
				
				//最後：
				//ステータス更新：
				nowStatus = _newstatus;
			}
			
		}else if(_newstatus == 1){
			//start button pressed -> 2:
			if(nowStatus == 0){
				// Reached only from the start button's delayed post. It shows the shake
				// instructions and arms the sensor.
				appDelegate.drawSleepMillis = 10;
				
				//ステータス文字：
				String languageString = appDelegate.getLocaleLanguage();
				if (languageString.equals("ja-JP")) {
					game0BackView.message0LabelString = "左右に3回振ってください。";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
					
				}
				else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
					game0BackView.message0LabelString = "請左右搖晃手機三下。";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
					
				}
				else if (languageString.equals("zh-CN")) {
					game0BackView.message0LabelString = "请左右摇晃手机三下。";
					game0BackView.message1LabelString = "";
					game0BackView.message2LabelString = "";
				}
				else {
					game0BackView.message0LabelString = "Shake the device for 3";
					game0BackView.message1LabelString = "times.";
					game0BackView.message2LabelString = "";
				}
				
				game0BackView.game0Item0ViewSetNewStatus((short) (-1));
				// Three shakes are required. onSensorChanged counts this down to 0.
				statusCnt = 3;
				
				//最後：
				//ステータス更新：
				nowStatus = _newstatus;
				
				//加速度センサー：
				accStart();
				
			}
			
		}else if(_newstatus == 2){
			// Entered from goToStatus2 after the third shake. The item's Y offset is reset to its
			// origin before the slide starts.
			if(nowStatus == 1){
				appDelegate.drawSleepMillis = 10;
				//ステータス文字：
				game0BackView.message0LabelString = "！ ！ ！";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
					
				game0BackView.game0Item0ViewSetNewStatus((short) 0);
				game0BackView.game0Item1ViewOffsetY = game0BackView.game0Item1ViewOriginY;
				// The item's height field holds its bottom edge: offset plus 200 scaled by
				// zoomRate. Every step of doStatus2Anime recomputes it the same way.
				game0BackView.game0Item1ViewHeight = game0BackView.game0Item1ViewOffsetY + 200*zoomRate;
				
				statusCnt = 0;
				
				//最後：
				//ステータス更新：
				nowStatus = _newstatus;
				
				// Sets nowStatus first, because readyDoStatus2Anime and doStatus2Anime act only
				// while nowStatus is 2.
				readyDoStatus2Anime();
			}
		}else if(_newstatus == 3){
			// Entered once the slide animation reaches its maximum offset.
			if(nowStatus == 2){
				//ステータス文字：
				game0BackView.message0LabelString = "！ ！ ！";
				game0BackView.message1LabelString = "";
				game0BackView.message2LabelString = "";
					
				game0BackView.game0Item0ViewSetNewStatus((short) 0);
				
				// With a 500 ms first delay and 500 ms between ticks, the count goes 6→5 at 0.5 s
				// and reaches 0 at 3 s, when status 4 is requested.
				statusCnt = 6;
				//ステータス更新：
				nowStatus = _newstatus;
				
				new Handler().postDelayed(new Runnable() {
					public void run() {
						doStatus3Anime();
					}
				}, 500);
				
			}
		}else if(_newstatus == 4){
			// The result step. It shows an ad, stops the background music and draws a random
			// result into game0BackView.resultNum.
			if(nowStatus == 3){
				if (appDelegate != null) {
					appDelegate.displayFullAdView();
				}
			    
				
				game0BackView.checkLineButtonStatus();

				appDelegate.doBGMStop();
				
				//乱数：
				game0BackView.game0ResultViewRand();
				// commit writes synchronously. The saved egg id is always 0 and the character id
				// is the drawn result. Nothing is saved when the preferences object is null.
				if (appDelegate.defaultSharedPreferences != null) {
					SharedPreferences.Editor	editor = appDelegate.defaultSharedPreferences.edit();
					editor.putInt("new_result_egg_id", 0);
					editor.putInt("new_result_character_id", game0BackView.resultNum);
			        editor.commit();
			    }
				
				//結果文字：
				String languageString = appDelegate.getLocaleLanguage();
				// Result 14 gets its own message and no fortune name.
				if(game0BackView.resultNum == 14){
					
					if (languageString.equals("ja-JP")) {
						game0BackView.message0LabelString = "ふらふらしちゃった ！";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
						
					}
					else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
						game0BackView.message0LabelString = "被搖到頭暈了 ！";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
						
					}
					else if (languageString.equals("zh-CN")) {
						game0BackView.message0LabelString = "被搖到頭暈了 ！";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
					}
					else {
						game0BackView.message0LabelString = "Feel dizzy...";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
					}
				}else{
					
					String resultString = "";
	    			// The checks are not in numeric order, but each number maps to exactly one
	    			// string resource, and any value at or below 0 counts as the top result. A
	    			// value above 14 matches no branch and leaves resultString empty.
	    			if(game0BackView.resultNum <= 0){
	    				resultString = appDelegate.getResources().getString(R.string.VeryGreatLuck);
	    			}else if(game0BackView.resultNum == 1){
	    				resultString = appDelegate.getResources().getString(R.string.VeryGoodLuck);
	    			}else if(game0BackView.resultNum == 2){
	    				resultString = appDelegate.getResources().getString(R.string.MiddleLuck);
	    			}else if(game0BackView.resultNum == 3){
	    				resultString = appDelegate.getResources().getString(R.string.SmallLuck);
	    			}else if(game0BackView.resultNum == 4){
	    				resultString = appDelegate.getResources().getString(R.string.GoodLuck);
	    			}else if(game0BackView.resultNum == 8){
	    				resultString = appDelegate.getResources().getString(R.string.HalfGoodLuck);
	    			}else if(game0BackView.resultNum == 5){
	    				resultString = appDelegate.getResources().getString(R.string.LeastLuck);
	    			}else if(game0BackView.resultNum == 9){
	    				resultString = appDelegate.getResources().getString(R.string.UncertainSmallLuck);
	    			}else if(game0BackView.resultNum == 10){
	    				resultString = appDelegate.getResources().getString(R.string.FlatLuck);
	    			}else if(game0BackView.resultNum == 6){
	    				resultString = appDelegate.getResources().getString(R.string.BadLuck);
	    			}else if(game0BackView.resultNum == 11){
	    				resultString = appDelegate.getResources().getString(R.string.SmallBadLuck);
	    			}else if(game0BackView.resultNum == 12){
	    				resultString = appDelegate.getResources().getString(R.string.HalfBadLuck);
	    			}else if(game0BackView.resultNum == 13){
	    				resultString = appDelegate.getResources().getString(R.string.UncertainBadLuck);
	    			}else if(game0BackView.resultNum == 7){
	    				resultString = appDelegate.getResources().getString(R.string.WorstLuck);
	    			}
					
					if (languageString.equals("ja-JP")) {
						game0BackView.message0LabelString = "結果は『" + resultString + "』です 。";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
						
					}
					else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
						game0BackView.message0LabelString = "結果是『" + resultString + "』 。";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
						
					}
					else if (languageString.equals("zh-CN")) {
						game0BackView.message0LabelString = "结果是『" + resultString + "』 。";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
					}
					else {
						game0BackView.message0LabelString = "\"" + resultString + "\".";
						game0BackView.message1LabelString = "";
						game0BackView.message2LabelString = "";
					}
					
					
				}
				// Plays the result sound and shows the restart and three share buttons. All of
				// these are handled only while nowStatus is 4.
				appDelegate.doSoundPoolPlay(5);
				//ボタン：
				game0BackView.restartButtonStatus = 0;
				game0BackView.facebookButtonStatus = 0;
				game0BackView.mailButtonStatus = 0;
				
				//最後：
				//ステータス更新：
				nowStatus = _newstatus;
			}
		}
	}
	//===========================================================================================================//
	
	public void readyDoStatus2Anime(){
		// Plays the slide sound once, then starts the self-repeating animation.
		if(nowStatus == 2){
			appDelegate.doSoundPoolPlay(6);
			doStatus2Anime();
		}
	}

    public void doStatus2Anime(){
    	if(nowStatus == 2){
    		// Moves the item by game0Item1ViewAddY every 15 ms. For example, with an add of 10 and
    		// a maximum 100 above the origin, it takes ten steps, clamps at the maximum and
    		// requests status 3.
    		game0BackView.game0Item1ViewOffsetY = game0BackView.game0Item1ViewOffsetY + game0BackView.game0Item1ViewAddY;
	    	if(game0BackView.game0Item1ViewOffsetY >= game0BackView.game0Item1ViewOffsetYMax){
	    		game0BackView.game0Item1ViewOffsetY = game0BackView.game0Item1ViewOffsetYMax;
	    		game0BackView.game0Item1ViewHeight = game0BackView.game0Item1ViewOffsetY + 200*zoomRate;
	    		
	    		setNewStatus((short) 3);
	    	}else{
	    		game0BackView.game0Item1ViewHeight = game0BackView.game0Item1ViewOffsetY + 200*zoomRate;
	    		
	    		new Handler().postDelayed(new Runnable() {
					public void run() {
						doStatus2Anime();
					}
				}, 15);
	    	}
    	}
	}
    
    
    /**
     * Called every 500 ms while in status 3. A change of status stops the chain, because the check
     * at the top fails.
     */
    public void doStatus3Anime(){
    	if(nowStatus == 3){
    		
    		statusCnt--;
	    	if(statusCnt <= 0){
	    		setNewStatus((short) 4);
	    	}else{
	    		// At the halfway tick the message changes to question marks and a sound plays.
	    		if(statusCnt == 3){
	    				game0BackView.message0LabelString = "？ ？ ？";
	    				game0BackView.message1LabelString = "";
	    				game0BackView.message2LabelString = "";
	    				
	    				
						appDelegate.doSoundPoolPlay(4);
	    		}
	    		new Handler().postDelayed(new Runnable() {
					public void run() {
						doStatus3Anime();
					}
				}, 500);
	    	}
    	}	
	}
  //===========================================================================================================//
    public void clearBitmap() {
		//各ビュー：
    	if(game0BackView!=null){
    		game0BackView.clearBitmap();
		}
	}
	public void refreshBitmap() {
		//各ビュー：
		if(game0BackView!=null){
			game0BackView.refreshBitmap();
		}
	}
	//===========================================================================================================//

	public boolean gameOnTouch(MotionEvent event) {
		// Returns true only when game0BackView reports the event as handled. Touches are ignored
		// while hidden or during the -1 and -2 states, so the fade-in takes no input.
		boolean returnF = false;
    	if(hidden == false){
    		if (nowStatus >= 0 && game0BackView != null){
    			returnF = game0BackView.gameOnTouch(event);
    			if(returnF == true){
    				return returnF;
    			}
    		}
    	}
    	return returnF;
	}
	
	/**
	 * Tag 0 starts, 1 restarts, 10 to 12 share and 99 exits. Each tag is accepted only in the
	 * status where its button is shown.
	 */
	public void doButtonClick(short _tag) {
		Log.d("HelpLayout", "clicked" + _tag);
		if(appDelegate != null){
			if(hidden == false){
				if(_tag == 0){
					//スタートボタン
					if(nowStatus == 0){
						appDelegate.doSoundPoolPlay(1);
						
						//見えないけど、クリック時にセンサースタートします
						accStart();
						
						// The half-second delay lets the click sound play before the shake prompt
						// appears. The sensor registered just above already feeds preX and preY
						// through the else branch of onSensorChanged, so the first change counted
						// in status 1 is measured against a real reading and not against 0.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								// setNewStatus(1) is called only if nowStatus is still 0, so a
								// second tap or leaving the screen within the 500 ms is a no-op.
								if(nowStatus == 0){
									setNewStatus((short) 1);
								}
							}
						}, 500);
					}
				}else if(_tag == 1){
					//再試行：
					if(nowStatus == 4){
						appDelegate.doSoundPoolPlay(1);
						// Restarting goes back to status -1, which replays the fade-in and the
						// background music from track 0.
						refresh();
					}
				}else if(_tag == 10){
					
					//facebook share
					if(nowStatus == 4){
						appDelegate.doSoundPoolPlay(1);
						shareToFacebook();
					}
				}else if(_tag == 11){
					//LINE share
					if(nowStatus == 4){
						appDelegate.doSoundPoolPlay(1);
						shareToLine();
					}
				}else if(_tag == 12){
					//mail share
					if(nowStatus == 4){
						appDelegate.doSoundPoolPlay(1);
						shareToMail();
					}
				}else if(_tag == 99){
					//メインに戻る：
					if(nowStatus >= 0){
						//ゲーム終了：
						backToMainMenuFromGame0();
					}
				}
			}
		}
	}
	//===========================================================================================================//

	public void shareToFacebook(){
		// Asks appDelegate to share with type code 1 only when an internet connection is
		// available. Otherwise an alert is shown.
		if(appDelegate != null){
			if(appDelegate.checkInterNet()){
			
				appDelegate.readyDoShareImage((short) 1);
				
			}else{
				appDelegate.showNoInternetAlertDialog();
			}
		}	  		
	}
	
  	public void shareToLine(){
  		// The image is sent only if the screenshot was saved, so an old file is never sent after a
  		// failed capture.
  		if(getScreenShot()){
    		sendPhotoLine();
  		}	
  	}
  	
  	
  	/**
  	 * Reads character_pic.png, the file getScreenShot writes to the app's files directory. The
  	 * file is exposed through a content URI from FileProvider, not as a raw path.
  	 */
  	public void sendPhotoLine(){
  		if(appDelegate != null){
  			String picPath = appDelegate.getFilesDir().getPath();
    		
    		String fileName = "character_pic.png";
    		File file = new File(picPath + File.separator + fileName);
    		
    		appDelegate.shareToLineWithImage(FileProvider.getUriForFile(appDelegate, AppDelegate.FILE_PROVIDER_AUTHORITY, file));
  		}	
	  		
	}
  	
  	//=== mail ===
  	public void shareToMail(){
  		if(getScreenShot()){
    		sendPhotoMail();
  		}		
  	}
  	public void sendPhotoMail(){
		
   	 	// The subject and label come from string resources. The attachment is the same
   	 	// character_pic.png saved by getScreenShot.
   	 	String title = appDelegate.getResources().getString(R.string.TellFriendsCK);
		String omikuji = appDelegate.getResources().getString(R.string.ChickKitchenOmikuji);
		
		String mailBody = appDelegate.getResources().getString(R.string.ChickKitchenOmikuji) 
				+ " (Free App)\n\n" 
				+ "iOS: http://www.apps-site.example/apps/app_ap0.html\n\n" 
				+ "Android: http://www.apps-site.example/apps/app_gp0.html\n";
		
		
		String picPath = appDelegate.getFilesDir().getPath();
		
		String fileName = "character_pic.png";
		File file = new File(picPath + File.separator + fileName);
		
		appDelegate.shareMailWithUriImage(title, omikuji, mailBody, FileProvider.getUriForFile(appDelegate, AppDelegate.FILE_PROVIDER_AUTHORITY, file));
	}
	
    
    /**
     * Captures the result area, where each rectangle's Width and Height fields act as right and
     * bottom edges, so the size is the edge minus the offset. It returns false when no bitmap
     * comes back or when savePic fails.
     */
    public boolean getScreenShot(){
    	boolean successF = false;
		Bitmap mBitmap = null;
 		
    	if(appDelegate.isRetina4 == false){
    		mBitmap = appDelegate.takeScreenShot(game0BackView.resultBackViewOffsetX, game0BackView.resultBackViewOffsetY, game0BackView.resultBackViewWidth - game0BackView.resultBackViewOffsetX, game0BackView.resultBackViewHeight - game0BackView.resultBackViewOffsetY);
    	}else{
    		mBitmap = appDelegate.takeScreenShot(game0BackView.resultBackViewOffsetX, game0BackView.resultBackViewOffsetY, game0BackView.resultBackViewWidth - game0BackView.resultBackViewOffsetX, game0BackView.resultBackViewHeight - game0BackView.resultBackViewOffsetY);
    	}

 		
		if(mBitmap != null){
			String picPath = appDelegate.getFilesDir().getPath();
    		
    		String fileName = "character_pic.png";
    		// Overwrites any previous character_pic.png under the same name.
    		successF = appDelegate.savePic(mBitmap, picPath, fileName);
		}
		return successF;
	}
    //===========================================================================================================//
		
	public void backToMainMenuFromGame0(){
		//ゲーム終了：
    	hidden = true;
    	// hidden is set first so the loop and drawing stop at once. Status -2 then stops the
    	// sensor and clears the buttons.
    	setNewStatus((short) -2);
  	    accTotal = 0;
  	    
  	    //BGM:
    	appDelegate.doBGMStop();
		
  	    appDelegate.doSoundPoolPlay(2);
		// The bitmaps are released only after the main controller has switched screens.
		mainViewController.backToMainMenuFromGame0();
		
		
		clearBitmap();
	}
	//===========================================================================================================//
	
	
	public void gameDraw(Canvas canvas) {
		// Draws nothing while hidden, so the caller can keep calling it every frame.
		if(hidden==false){
			//CK背景表示:
			if(game0BackView != null){
				game0BackView.gameDraw(canvas);
			}
		}
	}

	//===========================================================================================================//

	public void accReset(){
		preX = 0f;
		preY = 0f;
	}	
	public void accStart(){
		accF = true;
		// SENSOR_DELAY_GAME delivers events often enough to catch quick left-right shakes.
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
	}	
	public void accStop(){
		// Unregisters this listener from every sensor, so calling it again or while not registered
		// is harmless.
		mSensorManager.unregisterListener(this);
		accF = false;
	}
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		
		if(appDelegate != null){
			// A shake counts only when the app is not paused, the sensor is armed, the status is 1
			// and shakes are still owed. Any other event just updates the baseline.
			if(appDelegate.getOnPauseF() == false && accF == true && nowStatus == 1 && statusCnt > 0){
				//開始ボタン押せた後：
				if(game0BackView.game0Item0ViewStatusCnt != 0){
					float accChangeX = Math.abs(event.values[0] - preX);
					float accChangeY = Math.abs(event.values[1] - preY);
					
					preX = event.values[0];
					preY = event.values[1];
					
					// A change of more than 2.2 on X or Y between two consecutive events counts as
					// one shake. Z is never checked.
					if(accChangeX > 2.2d || accChangeY > 2.2d){
						accTotal++;
					}
				}else{
					float accChangeX = Math.abs(event.values[0] - preX);
					float accChangeY = Math.abs(event.values[1] - preY);
					
					preX = event.values[0];
					preY = event.values[1];
					if(accChangeX > 2.2d || accChangeY > 2.2d){
						Log.d("FarmListScrollLayout", "ACTION_UP   X= " + accChangeX + ", Y=  " + accChangeY);
						// Each counted shake lowers statusCnt and adds one progress mark. For
						// example, 3→2 shows "～1" and 1→0 shows all three marks.
						statusCnt--;
						if(statusCnt >= 0){
							
							//ステータス文字：
							String languageString = appDelegate.getLocaleLanguage();
							if (languageString.equals("ja-JP")) {
								game0BackView.message0LabelString = "左右に3回振ってください。";
								game0BackView.message1LabelString = "";
								
							}
							else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
								game0BackView.message0LabelString = "請左右搖晃手機三下。";
								game0BackView.message1LabelString = "";
								
							}
							else if (languageString.equals("zh-CN")) {
								game0BackView.message0LabelString = "请左右摇晃手机三下。";
								game0BackView.message1LabelString = "";
							}
							else {
								game0BackView.message0LabelString = "Shake the device for 3";
								game0BackView.message1LabelString = "times.";
							}
							
							if(statusCnt == 2){
								game0BackView.message2LabelString = "～1";
							}else if(statusCnt == 1){
								game0BackView.message2LabelString = "～1 ～2";
							}else if(statusCnt == 0){
								game0BackView.message2LabelString = "～1 ～2 ～3";
							}
						}
						
						game0BackView.game0Item0ViewSetNewStatus((short) (1));
						appDelegate.doSoundPoolPlay(3);
					}
					
					// The zero check runs only in the event that reached 0. Later events fail the
					// statusCnt > 0 guard, so goToStatus2 is posted exactly once, one second
					// later.
					if(statusCnt <= 0){
						statusCnt = 0;
						
						new Handler().postDelayed(new Runnable() {
							public void run() {
								goToStatus2();
							}
						}, 1000);
						
					}
				}
			}else{
				// Keeps the baseline current so that the first counted event does not compare
				// against a stale reading.
				preX = event.values[0];
				preY = event.values[1];
			}
		}
	}

	/**
	 * Guards the delayed post, so leaving status 1 within the second stops the move to status 2.
	 */
	public void goToStatus2(){
		if(nowStatus == 1){
			setNewStatus((short) 2);
		}
	}
	
	
	
	/**
	 * Stops the sensor before anything is released, so no event reaches a controller whose
	 * references are null.
	 */
	public void onDestroy() {
		
  	    accStop();
  	    // -2 is the exit state, so callbacks still posted do nothing once the view is gone.
  	    nowStatus = -2;
  	    
		//各ビュー：
		clearBitmap();
		if(game0BackView != null){
			game0BackView = null;
		}
		
		// After this, doLoop and doButtonClick find appDelegate null and do nothing.
		mainViewController = null;
		appDelegate = null;
		
	}
}
