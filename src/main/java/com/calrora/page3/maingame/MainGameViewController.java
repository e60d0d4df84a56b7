/*
 * Runs one play session of a chosen stage as a state machine kept in nowStatus, passing each step
 * on to a MainGameBackView and showing an AlertUnitType0 popup after a clear. goToMainGame calls
 * reset, which calls refresh, and that puts the state at -3 with a 20-frame counter. doLoop,
 * called once per frame, then walks the state through -2 and -1 to 0. From there doTimeOut,
 * doFailed and doCleared move it to 1, 2 or 3, and doContinue, doRestart, doNextStage or
 * backToStageSelectSmallFromMainGame leave those states. gameOnTouch and gameDraw send input and
 * drawing to the alert while it is visible, and otherwise to the back view.
 */
package com.calrora.page3.maingame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.MainViewController;
import com.calrora.ckkujibikiunit.BigStageDictionary;
import com.calrora.ckkujibikiunit.SmallStageDictionary;
import com.calrora.custom.AlertUnitType0;
import com.calrora.custom.AlertUnitType0Delegate;

public class MainGameViewController implements AlertUnitType0Delegate{
	
	private AppDelegate appDelegate = null;
	
	private MainViewController mainViewController =null;
	
	private MainGameBackView mainGameBackView = null;
	
	private AlertUnitType0 alertUnitType0 = null;
	
	
	private float finalWidth = 0.0f;
	private float finalHeight = 0.0f;
	/**
	 * Scales the alert offsets set in unLockBigStageAlertWithIndex; for example, 125 with zoomRate
	 * 2.0 gives 250.
	 */
	private float zoomRate = 1.0f;
	
	public short nowStatus = -1000;// -1000 --- none, -3 --- ready to game small stage, -2 --- preparing to game small stage, -1 --- loadding to game small stage, 0 --- to game,1 --- timeup,2 --- end,3 --- clear
	/**
	 * Counts doLoop frames while in states -3 and -2; -1 marks it unused. A value of 20 keeps each
	 * of those states for 20 frames.
	 */
	public short nextStatusCnt = -1;
	
	
	/**
	 * Written only by refresh and cleared to -1 when returning to stage select; doNextStage may
	 * advance selecteSmallIndex by one.
	 */
	public short selecteBigIndex = -1;
	public short selecteSmallIndex = -1;
	
	public MainGameViewController(float _finalwidth, float _finalheight, float _zoomrate, MainViewController _mainViewController, AppDelegate _appDelegate){
		
		appDelegate = _appDelegate;
		mainViewController = _mainViewController;
		
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		
		
		// The back view is given this controller as well as the shared sizes.
		mainGameBackView = new MainGameBackView(finalWidth, finalHeight, zoomRate, this, appDelegate);
	

		alertUnitType0 = new AlertUnitType0(finalWidth, finalHeight, zoomRate, appDelegate);
		
		// The two layouts differ only in the alert's top offset, 140 versus 184; every other
		// parameter is the same.
		if (appDelegate.isRetina4 == false) {
			alertUnitType0.setBackViewParams(0.0f, 140.0f, 320.0f, 200.0f,
					0xfffffff0, 3.0f, 0xff8c644a,
					3.0f, 0xfffffff0, 3.0f, Color.BLACK, 20.0f);
		} else {
			alertUnitType0.setBackViewParams(0.0f, 184.0f, 320.0f, 200.0f,
					0xfffffff0, 3.0f, 0xff8c644a,
					3.0f, 0xfffffff0, 3.0f, Color.BLACK, 20.0f);
		}
		alertUnitType0.delegate = this;
		
		
		nowStatus = -1000;
		nextStatusCnt = -1;
		
		selecteBigIndex = -1;
		selecteSmallIndex = -1;
		
	}
	
	/**
	 * Reloads bitmaps, then looks up the big stage in the saved score history. A negative or
	 * out-of-range index leaves bigStageDictionary null, and doNextStage then does nothing. After
	 * that it hands off to refresh.
	 */
	public void reset(short _bigIndex, short _smallIndex){
		if (appDelegate != null) {
			// refresh bitmap
			refreshBitmap();

			// mainGameBackView refresh
			if (mainGameBackView != null) {
				mainGameBackView.bigStageDictionary = null;

				if (appDelegate.savesDictionary != null
						&& appDelegate.savesDictionary.scoreHistorysArrayList != null
						&& _bigIndex >= 0) {
					if (_bigIndex < appDelegate.savesDictionary.scoreHistorysArrayList
							.size()) {
						BigStageDictionary bigStageDictionary = appDelegate.savesDictionary.scoreHistorysArrayList
								.get(_bigIndex);

						if (bigStageDictionary != null) {
							mainGameBackView.bigStageDictionary = bigStageDictionary;
						}
					}
				}
			}
			
			
			
			refresh(_bigIndex, _smallIndex);
		}
	}
	
	/**
	 * Works only from time-up (1) and returns straight to play (0) without the ready countdown.
	 * The sound plays even when the state check fails.
	 */
	public void doContinue(){
		if (appDelegate != null) {
			// sound
			appDelegate.doSoundPoolPlay(1);

			
			if (nowStatus == 1) {
				// mainGameBackView
				if (mainGameBackView != null) {
					mainGameBackView.doContinue();
				}

				// param
				nextStatusCnt = -1;
				nowStatus = 0;
			}
		}
	}
	
	/**
	 * Works only from failed (2) or cleared (3). It moves to the next small stage only if that
	 * stage exists and its getUsedTime() is at least 0; otherwise it replays the current one. For
	 * example, with selecteSmallIndex 2 and a list of size 3, index 3 is out of range, so stage 2
	 * restarts.
	 */
	public void doNextStage() {
		if (appDelegate != null) {
			// sound
			appDelegate.doSoundPoolPlay(1);

			if (nowStatus == 2 || nowStatus == 3) {
				if (mainGameBackView != null
						&& mainGameBackView.bigStageDictionary != null) {

					if (mainGameBackView.bigStageDictionary.smallStagesArrayList != null) {
						// With selecteSmallIndex at -1 this gives 0, so the first small stage is
						// checked.
						short nextSmallIndex = (short) (selecteSmallIndex + 1);
						if (nextSmallIndex >= 0) {
							// mainGameBackView
							if (nextSmallIndex < mainGameBackView.bigStageDictionary.smallStagesArrayList
									.size()) {
								SmallStageDictionary nextSmallStageDictionary = mainGameBackView.bigStageDictionary.smallStagesArrayList
										.get(nextSmallIndex);
								if (nextSmallStageDictionary != null
										&& nextSmallStageDictionary.getUsedTime() >= 0.0f) {
									selecteSmallIndex++;
								}
							}
						}
					}

					// game small stage
					mainGameBackView.refresh(selecteBigIndex, selecteSmallIndex);
					mainGameBackView.doReady();
					// param
					nextStatusCnt = 20;
					nowStatus = -3;
				}
			}
		}
	}
	
	/**
	 * Replays the same small stage from any end state (1, 2 or 3) and restarts the 20-frame ready
	 * countdown.
	 */
	public void doRestart(){
		if (appDelegate != null) {
			// sound
			appDelegate.doSoundPoolPlay(1);

			if (nowStatus == 1 || nowStatus == 2 || nowStatus == 3) {
				// mainGameBackView
				if (mainGameBackView != null) {
					mainGameBackView.refresh(selecteBigIndex, selecteSmallIndex);
					mainGameBackView.doReady();
				}

				// param
				nextStatusCnt = 20;
				nowStatus = -3;
			}
		}
	}
	
	/**
	 * Unlike doRestart, it checks no state and plays no sound; it stores the indices only after
	 * the back view has been refreshed with them.
	 */
	public void refresh(short _bigIndex, short _smallIndex){
		if (appDelegate != null) {

			if (mainGameBackView != null) {
				mainGameBackView.refresh(_bigIndex, _smallIndex);
				mainGameBackView.doReady();
			}
			
			// param
			nextStatusCnt = 20;
			nowStatus = -3;
			
			selecteBigIndex = _bigIndex;
			selecteSmallIndex = _smallIndex;
			
		}
	}
	
	public void goToMainGame(short _bigIndex, short _smallIndex) {
		if (appDelegate != null) {

			reset(_bigIndex, _smallIndex);
			
		}
	}
	
	/**
	 * Sound 1 plays before the check, so it is heard even when the game is not in play (0).
	 */
	public void doTimeOut(){
		if (appDelegate != null) {
			
			// sound
			appDelegate.doSoundPoolPlay(1);
			
			
			if (nowStatus == 0) {
				
				// mainGameBackView
				if (mainGameBackView != null) {
					mainGameBackView.doTimeOut();
				}
				
				// param
				nextStatusCnt = -1;
				nowStatus = 1;
			}
		}
	}
	
	/**
	 * Same pattern as doTimeOut, with sound 7 and end state 2.
	 */
	public void doFailed(){
		if (appDelegate != null) {
			
			// sound
			appDelegate.doSoundPoolPlay(7);
			
			if (nowStatus == 0) {
				
				// mainGameBackView
				if (mainGameBackView != null) {
					mainGameBackView.doFailed();
				}
				
				// param
				nextStatusCnt = -1;
				nowStatus = 2;
			}
		}
	}
	
	/**
	 * Same pattern, with sound 6 and end state 3, which the delayed unlock alert steps later
	 * require.
	 */
	public void doCleared(){
		if (appDelegate != null) {
			// sound
			appDelegate.doSoundPoolPlay(6);
			if (nowStatus == 0) {
				
				// mainGameBackView
				if (mainGameBackView != null) {
					mainGameBackView.doCleared();
				}
				
				// param
				nextStatusCnt = -1;
				nowStatus = 3;
			}
		}
	}
	
	public void backToStageSelectSmallFromMainGame() {
		if (appDelegate != null) {
			// sound
			appDelegate.doSoundPoolPlay(2);

			// Needs both the app-level status to be 3 and this controller to be in an end state.
			// The controller resets itself before telling the back view and then the main
			// controller, and it frees bitmaps last.
			if (appDelegate.getNowStatus() == 3) {
				if ((nowStatus == 1 || nowStatus == 2 || nowStatus == 3)
						&& mainViewController != null) {

					// param
					nextStatusCnt = -1;
					
					nowStatus = -1000;
					selecteBigIndex = -1;
					selecteSmallIndex = -1;

					if (mainGameBackView != null) {
						mainGameBackView.backToStageSelectSmall();
					}
					// mainViewController 画面表示
					mainViewController.backToStageSelectSmallFromMainGame();

					clearBitmap();
				}
			}
		}
	}
	
	/**
	 * Called once per frame; states 2 and 3 do nothing here, and state 1 only finishes the fade.
	 */
	public void doLoop() {
		if (appDelegate != null) {
			if (mainGameBackView != null) {
				if (nowStatus == -3) {
					// fadeFrontViewAlpha
					if (mainGameBackView.fadeFrontViewAlpha > 0) {
						// Falls by 25 per frame; from 255 that is 5 after ten frames and 0 on the
						// eleventh, once clamped.
						mainGameBackView.fadeFrontViewAlpha -= 25;
					}
					if (mainGameBackView.fadeFrontViewAlpha <= 0) {
						mainGameBackView.fadeFrontViewAlpha = 0;
					}
					
					
					// counter
					if (nextStatusCnt > 0) {
						nextStatusCnt--;
					}
					// After 20 frames the start step runs and the counter is reloaded for state
					// -2.
					if (nextStatusCnt <= 0) {
						
						
						if (mainGameBackView != null) {
							mainGameBackView.doStart();
						}
						// param
						nextStatusCnt = 20;
						nowStatus = -2;
						
					}

				}else if (nowStatus == -2) {
					// counter
					if (nextStatusCnt > 0) {
						nextStatusCnt--;
					}
					// After another 20 frames the fade-in to the game starts and state -1 begins;
					// this state does not use the counter.
					if (nextStatusCnt <= 0) {
						
						if (mainGameBackView != null) {
							mainGameBackView.doFadeInToGame();
						}
						
						// param
						nextStatusCnt = 20;
						nowStatus = -1;
						
					}

				}else if (nowStatus == -1) {
					
					// gameTableViewAlpha
					if (mainGameBackView.gameTableViewAlpha > 0) {
						// Falls by 51 per frame, so from 255 it reaches exactly 0 after five
						// frames. If it is already 0, doGame runs on the first frame.
						mainGameBackView.gameTableViewAlpha -= 51;
					}
					if (mainGameBackView.gameTableViewAlpha <= 0) {
						mainGameBackView.gameTableViewAlpha = 0;
						
						
						if (mainGameBackView != null) {
							mainGameBackView.doGame();
						}
						


						// param
						nextStatusCnt = -1;
						nowStatus = 0;
					}

				}else if (nowStatus == 0){
					
					// fadeFrontViewAlpha
					if (mainGameBackView.fadeFrontViewAlpha > 0) {
						mainGameBackView.fadeFrontViewAlpha -= 25;
						if (mainGameBackView.fadeFrontViewAlpha <= 0) {
							mainGameBackView.fadeFrontViewAlpha = 0;
						}
					}

					
					//  MainGameBackView の gameLoopを回す
					mainGameBackView.gameLoop();
					
				}else if (nowStatus == 1) {
					if (mainGameBackView.fadeFrontViewAlpha > 0) {
						mainGameBackView.fadeFrontViewAlpha -= 25;
						if (mainGameBackView.fadeFrontViewAlpha <= 0) {
							mainGameBackView.fadeFrontViewAlpha = 0;
						}
					}
				}
			}

		}
	}
	
	
	public void clearBitmap() {
		if (mainGameBackView != null) {
			mainGameBackView.clearBitmap();
		}
	}
	
	public void refreshBitmap() {
		if (mainGameBackView != null) {
			mainGameBackView.refreshBitmap();
		}
	}
	
	
	public void popAlert() {
		alertUnitType0.pop();
	}

	public void hiddenAlert() {
		if (alertUnitType0 != null) {
			alertUnitType0.reset();
		}
	}
	
	
	

	/**
	 * new Handler() binds to the calling thread's looper; the runnable runs there after 1000 ms.
	 */
	public void readyUnLockBigStageSound() {
		//  Handlerオブジェクトの生成
		Handler handler = new Handler();
		//  1秒あとにdoBreakSoundAndReadyUnLockBigStageAlert()を呼び出す
		handler.postDelayed(new Runnable() {
		   public void run() {
			   doBreakSoundAndReadyUnLockBigStageAlert();
		   }   
		}, 1000); // Delayは遅延を意味し、ms単位
		
	}
	
	public void doBreakSoundAndReadyUnLockBigStageAlert(){
		// Goes on only if the stage is still cleared when the delay ends. After sound 4 a second
		// 1000 ms delay leads to the alert.
		if (nowStatus == 3) {
			
			// sound
			appDelegate.doSoundPoolPlay(4);
			
				//  Handlerオブジェクトの生成
				Handler handler = new Handler();
				//  1秒あとにunLockBigStageAlertWithIndex()を呼び出す
				handler.postDelayed(new Runnable() {
				   public void run() {
					   // selecteBigIndex is read when the runnable runs, not when it is posted.
					   unLockBigStageAlertWithIndex(selecteBigIndex);
				   }   
				}, 1000); // Delayは遅延を意味し、ms単位
				
		}
	}
	
	public void unLockBigStageAlertWithIndex(short _index) {

		// Any alert already showing is reset before the new one is built.
		hiddenAlert();

		if (_index >= 0) {
			if (appDelegate != null) {
				if (nowStatus == 3) {
					
					String titleLabelString = "";
					String contentLabelString0 = "";
					String contentLabelString1 = "";
					String contentLabelString2 = "";
					String contentLabelString3 = "";
					String contentLabelString4 = "";
					float contentLabelLanguageOffsetY = 0.0f;
					
					String languageString = appDelegate.getLocaleLanguage();
					// The language string must match exactly; anything other than these tags falls
					// back to English. The number shown is _index + 1, so index 0 appears as 1.
					if (languageString.equals("ja-JP")) {
						titleLabelString = "孵化成功";
						contentLabelString1 = "『" + (_index + 1) + "番ボールチキ』";
						contentLabelString2 = "　が孵化しました！";
						
						
						// Moves the content down for these languages: 48 + 7 = 55 before scaling.
						contentLabelLanguageOffsetY = 7.0f;
					}else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
						titleLabelString = "孵化成功";
						contentLabelString1 = "成功孵化出了";
						contentLabelString2 = "『" + (_index + 1) + "號球雞』!";
						
						
						contentLabelLanguageOffsetY = 7.0f;
					}else if (languageString.equals("zh-CN")) {
						titleLabelString = "孵化成功";
						contentLabelString1 = "成功孵化出了";
						contentLabelString2 = "『" + (_index + 1) + "号球鸡』!";
						
						
						contentLabelLanguageOffsetY = 7.0f;
					}else {
						titleLabelString = "Hatching Success";
						contentLabelString2 = "You got 『" + (_index + 1) + "-ball chick』!";
						
					}

					// alertUnitType0
					alertUnitType0.setTitleLabelParams(titleLabelString,
							appDelegate.typeface_FONTNAME_00, 0.0f, 10.0f,
							28.0f, 0xe5ffff00,
							3.0f, Color.BLACK, 0.0f, 0);

					alertUnitType0.setContentLabelParams(contentLabelString0,
							contentLabelString1,
							contentLabelString2,
							contentLabelString3,
							contentLabelString4,
							Typeface.DEFAULT_BOLD, 0.0f, 48.0f + contentLabelLanguageOffsetY, 20.0f, 14.0f,
							Color.BLACK, 0.0f, 0, 0.0f, 0);

					alertUnitType0.setType((short) 1, "",
							"OK", appDelegate.typeface_FONTNAME_00, 22.0f, Color.BLACK, 0.0f,
							0, 0.0f, 0,
							0xfffffff0, 2.0f, 0xe5ffff00,
							2.0f, 0xff8c644a, 2.0f,
							Color.BLACK, 10.0f, -1, 1, true);
					
					alertUnitType0.contentLabelOffsetX1 = (125.0f * zoomRate);
					alertUnitType0.contentLabelOffsetX2 = (125.0f * zoomRate);
					
					alertUnitType0.smallImage0OffsetX = alertUnitType0.backViewOffsetX + (20.0f * zoomRate);
					alertUnitType0.smallImage0OffsetY = alertUnitType0.backViewOffsetY + (10.0f * zoomRate);

					// character image of the unlocked big stage
					short characterImageIndex = (short)(_index+1);
					if (appDelegate.character0Image0ArrayList != null) {
						if (characterImageIndex >= 0) {
							if (characterImageIndex < appDelegate.character0Image0ArrayList.size()) {
								alertUnitType0.changeDrawableBitmap0(appDelegate.character0Image0ArrayList.get(characterImageIndex), 255);
							}
						}
					}
					
					// param
					alertUnitType0.tag = 100;

					// pop
					popAlert();

					// sound
					appDelegate.doSoundPoolPlay(5);
					
					
				}
			}
		}
	}

	
	// AlertUnitType0Delegate
	@Override
	public void buttonClick(short _tag, short _subtag, short _buttonIndex) {
	}
	
	
	
	//system loop
	public boolean gameOnTouch(MotionEvent event) {
		// A visible alert takes every touch and returns true, so the back view never sees those
		// touches.
		boolean returnF = false;

		if (alertUnitType0 != null) {
			if (alertUnitType0.hidden == false) {

				alertUnitType0.gameOnTouch(event);

				returnF = true;

			} else {
				// Touches during the ready states -3 to -1 are not forwarded and return false.
				if (nowStatus >= 0 && nowStatus <= 3) {

					if (mainGameBackView != null) {
						
						returnF = mainGameBackView.gameOnTouch(event);
						
					}

				}
			}
		} else {
			if (nowStatus >= 0 && nowStatus <= 3) {

				if (mainGameBackView != null) {
					
					returnF = mainGameBackView.gameOnTouch(event);
					
				}

			}
		}

		return returnF;
	}
	
	public void gameDraw(Canvas canvas) {

		// The back view is drawn for states -3 to 3, and the visible alert is drawn over it.
		if (nowStatus >= -3 && nowStatus <= 3) {

			if (mainGameBackView != null) {
				
				mainGameBackView.gameDraw(canvas);
				
			}
			
		}


		if (alertUnitType0 != null) {
			if (alertUnitType0.hidden == false) {
				alertUnitType0.gameDraw(canvas);
			}
		}
	}

	public void onDestroy() {
		
		// Bitmaps are freed while mainGameBackView is still referenced, before the fields are
		// nulled.
		clearBitmap();
		// none: the delayed unlock steps check for state 3 and do nothing.
		nowStatus = -1000;

		if (alertUnitType0 != null) {
			alertUnitType0.onDestroy();
			alertUnitType0 = null;
		}
		
		if (mainGameBackView != null) {
			mainGameBackView = null;
		}
		

		mainViewController = null;
		appDelegate = null;
		
	}


}
