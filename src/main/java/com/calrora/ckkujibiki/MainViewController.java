/*
 * A layout that owns one controller per game screen and routes the main loop, touches and drawing
 * to the controller for the delegate's current status. Status 0 is the main menu, 1 is game0, 2 is
 * the small stage select and 3 is the main game; any other value does nothing. Each navigation
 * method first prepares the target controller, then notifies appDelegate. A manual overlay is
 * created on first use, opens only at status 0 and takes every touch while visible. onDestroy
 * tears down the overlay and the controllers and nulls them, so later calls return early or skip.
 */
package com.calrora.ckkujibiki;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.calrora.gamepage.game0.Game0ViewController;
import com.calrora.manual.ManualLayout;
import com.calrora.page0.mainmenu.MainMenuViewController;
import com.calrora.page2.stageselectsmall.StageSelectSmallViewController;
import com.calrora.page3.maingame.MainGameViewController;

public class MainViewController extends RelativeLayout{


	private float finalWidth = 0;
	private float finalHeight = 0;
	private float zoomRate = 1;
	private Boolean needSaveTimeSaveF = false;
	private Boolean needSaveMainSavesF = false;
	private short checkGameLoopCount = 0;
	private short saveCnt = 0;
	//上位クラス
	private AppDelegate appDelegate = null;

	//Viewコントローラクラス
	public ManualLayout manualLayout = null;
	public MainMenuViewController mainMenuViewController = null;
	public Game0ViewController game0ViewController = null;
	public StageSelectSmallViewController stageSelectSmallViewController = null;
	public MainGameViewController mainGameViewController = null;

	//コンストラクタ
	public MainViewController(Context context, float _finalwidth, float _finalheight, float _zoomrate, AppMainActivity _appMainActivity){
		//親コンストラクタ
		super(context);
		//appDelegate (MyGameApplication)
		appDelegate = (AppDelegate) context.getApplicationContext();
		//final画面幅・高さ,拡大率
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		needSaveTimeSaveF = false;
		needSaveMainSavesF = false;
		checkGameLoopCount = 0;
		saveCnt = 0;
		//Viewコントローラ初期化
		mainMenuViewController = new MainMenuViewController(finalWidth,finalHeight,zoomRate,this,appDelegate);
		game0ViewController = new Game0ViewController(context,finalWidth,finalHeight,zoomRate,this,appDelegate);
		stageSelectSmallViewController = new StageSelectSmallViewController(finalWidth,finalHeight,zoomRate,this,appDelegate);
		mainGameViewController = new MainGameViewController(finalWidth,finalHeight,zoomRate,this,appDelegate);

	}


	//manual表示特殊処理
	public void initManualLayout(){
		// Created only once, at the full final size and hidden, so later calls reuse the same
		// overlay.
		if (manualLayout==null){
			manualLayout = new ManualLayout(this.getContext(),finalWidth,finalHeight,zoomRate,this);
			manualLayout.setBackgroundColor(0xFF000000);//背景黒
			manualLayout.setVisibility(View.GONE);
			// The casts truncate, so a width of 719.5 becomes a layout width of 719.
			this.addView(manualLayout,(int)finalWidth,(int)finalHeight);
		}
	}

	/*--------------- 画面遷移処理群（中継用のみ） ---------------------- */

	//goToGame0
	public void goToGame0(){
		// Both steps are skipped together if either reference is null, so the controller and the
		// delegate are not left out of step.
		if (appDelegate!=null && game0ViewController!=null){
			game0ViewController.goToGame0();
			appDelegate.goToGame0();
		}
	}

	//backToMainMenuFromGame0
	public void backToMainMenuFromGame0(){
		if (appDelegate!=null && mainMenuViewController!=null){
			mainMenuViewController.backToMainMenuFromGame0();
			appDelegate.backToMainMenu();
		}
	}

	//backToMainMenuFromStageSelectBig
	public void backToMainMenuFromStageSelectBig(){
		if (appDelegate!=null && mainMenuViewController!=null){
			mainMenuViewController.backToMainMenuFromStageSelectBig();
			appDelegate.backToMainMenu();
		}
	}

	//goToStageSelectSmall
	public void goToStageSelectSmall(short _index){
		// _index is passed on unchanged; its range is checked, if at all, by
		// StageSelectSmallViewController.
		if (appDelegate!=null && stageSelectSmallViewController!=null){
			stageSelectSmallViewController.goToStageSelectSmall(_index);
			appDelegate.goToStageSelectSmall();
		}
	}

	//backToStageSelectBigFromStageSelectSmall
	public void backToStageSelectBigFromStageSelectSmall(){
		if (appDelegate!=null){
		}
	}

	//goToMainGame
	public void goToMainGame(short _bigIndex, short _smallIndex){
		if (appDelegate!=null && mainGameViewController!=null){
			// Both indexes go to the main game controller; appDelegate.goToMainGame receives no
			// arguments.
			mainGameViewController.goToMainGame(_bigIndex,_smallIndex);
			appDelegate.goToMainGame();
		}
	}

	//backToStageSelectSmallFromMainGame
	public void backToStageSelectSmallFromMainGame(){
		if (appDelegate!=null && stageSelectSmallViewController!=null){
			stageSelectSmallViewController.backToStageSelectSmallFromMainGame();
			appDelegate.backToStageSelectSmall();
		}
	}

	/*--------------- モーダルレイアウト表示 --------------- */

	//doManualLayoutDisplay
	public void doManualLayoutDisplay(short _manualIndex){

		// The manual opens only from the main menu (status 0); on any other screen this call does
		// nothing.
		if (appDelegate==null || appDelegate.getNowStatus()!=0){
			return;
		}
		if (manualLayout==null){
			initManualLayout();
		}
		//manualIndex変更
		manualLayout.changeManualIndex(_manualIndex);
		manualLayout.setVisibility(View.VISIBLE);
		Animation myAnime;
		//画面表示
		myAnime = new TranslateAnimation(0, 0, finalHeight, 0);
		myAnime.setDuration(400);
		manualLayout.startAnimation(myAnime);

	}

	//doManualLayoutHidden
	public void doManualLayoutHidden(boolean animeF){
		// Does nothing when the overlay was never created or is already hidden, so repeated calls
		// are harmless.
		if (manualLayout==null || manualLayout.getVisibility()!=View.VISIBLE){
			return;
		}
		Animation myAnime;
		//処理
		manualLayout.setVisibility(View.GONE);
		//画面閉じる
		if (animeF==true){
			// Slides from 0 to finalHeight over 500 ms; doHidden runs only in onAnimationEnd, so
			// it is called only when animeF is true.
			myAnime = new TranslateAnimation(0, 0, 0, finalHeight);
			myAnime.setDuration(500);
			myAnime.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}
				public void onAnimationRepeat(Animation animation){
				}
				public void onAnimationEnd(Animation animation){
					//非表示処理
					manualLayout.doHidden();
				}
			});
			manualLayout.startAnimation(myAnime);
		}
	}


	/*--------------- ループ処理 ------------------ */

	//ループ処理
	public void doLoop(){
		if (appDelegate==null){
			return;
		}
		//ゲームの状態（画面）に応じたループ処理（動作処理）
		if (appDelegate.getNowStatus()==0){
			if (mainMenuViewController!=null){
				mainMenuViewController.doLoop();
			}
		}
		else if (appDelegate.getNowStatus()==1){
			if (game0ViewController!=null){
				game0ViewController.doLoop();
			}
		}
		else if (appDelegate.getNowStatus()==2){
			if (stageSelectSmallViewController!=null){
				stageSelectSmallViewController.doLoop();
			}
		}
		else if (appDelegate.getNowStatus()==3){
			if (mainGameViewController!=null){
				mainGameViewController.doLoop();
			}
		}

	}


	/*---------- イベント処理 ------------*/

	//一瞬のタッチ
	public boolean gameOnTouch(MotionEvent event){

		if (appDelegate==null){
			return false;
		}
		//ManualLayoutが表示中の場合は関係のタッチ操作を阻止
		if (manualLayout!=null && manualLayout.getVisibility()==View.VISIBLE){
			return true;
		}
		//ゲームの状態（画面）に応じたタッチ処理
		if (appDelegate.getNowStatus()==0){
			if (mainMenuViewController!=null){
				if (mainMenuViewController.gameOnTouch(event)){
					return true;
				}
			}
		}
		else if (appDelegate.getNowStatus()==1){
			if (game0ViewController!=null){
				if (game0ViewController.gameOnTouch(event)){
					return true;
				}
			}
		}
		else if (appDelegate.getNowStatus()==2){
			if (stageSelectSmallViewController!=null){
				if (stageSelectSmallViewController.gameOnTouch(event)){
					return true;
				}
			}
		}
		else if (appDelegate.getNowStatus()==3){
			if (mainGameViewController!=null){
				if (mainGameViewController.gameOnTouch(event)){
					return true;
				}
			}

		}
		// Reached when the status is not 0 to 3, when a controller is null, or when the controller
		// did not handle the event.
		return false;
	}

	/*---------- 主処理メソッド群(描画) ------------*/

	//描画
	public void gameDraw(Canvas canvas){

		if (appDelegate==null){
			return;
		}

		//ゲームの状態（画面）に応じた画面描画
		if (appDelegate.getNowStatus()==0){
			// This logs once per frame while status 0 or 1 is shown.
			Log.d("gameDraw0","gameDraw0");
			if (mainMenuViewController!=null){
				mainMenuViewController.gameDraw(canvas);
			}
		}
		else if (appDelegate.getNowStatus()==1){
			Log.d("gameDraw1","gameDraw1");
			if (game0ViewController!=null){
				game0ViewController.gameDraw(canvas);
			}
		}
		else if (appDelegate.getNowStatus()==2){
			if (stageSelectSmallViewController!=null){
				stageSelectSmallViewController.gameDraw(canvas);
			}
		}
		else if (appDelegate.getNowStatus()==3){
			if (mainGameViewController!=null){
				mainGameViewController.gameDraw(canvas);
			}
		}
	}


	/*---------- onDestroyメソッド ----------*/
	public void onDestroy(){
		// Each controller is destroyed and nulled, so doLoop, gameOnTouch and gameDraw skip it
		// afterwards.
		if (manualLayout!=null){
			manualLayout.onDestroy();
			manualLayout = null;
		}
		if (mainGameViewController!=null){
			mainGameViewController.onDestroy();
			mainGameViewController = null;
		}
		if (stageSelectSmallViewController!=null){
			stageSelectSmallViewController.onDestroy();
			stageSelectSmallViewController = null;
		}
		if (game0ViewController!=null){
			game0ViewController.onDestroy();
			game0ViewController = null;
		}
		if (mainMenuViewController!=null){
			mainMenuViewController.onDestroy();
			mainMenuViewController = null;
		}

		// With appDelegate null, every routing method above returns at its first check.
		appDelegate = null;

	}


}
