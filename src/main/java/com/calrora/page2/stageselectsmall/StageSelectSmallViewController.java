/*
 * Shows the small stages of the chosen big stage as a grid of square buttons read from
 * appDelegate.savesDictionary, and starts the one that is tapped. goToStageSelectSmall sets the
 * big index and restarts the fade. Each doLoop call lowers the overlay until nowStatus becomes 0,
 * and only then does gameOnTouch accept taps. A tap on an open stage marks it as pressed so
 * gameDraw darkens it, and doClick runs 100 ms later to play a sound and call
 * mainViewController.goToMainGame.
 */
package com.calrora.page2.stageselectsmall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.MainViewController;
import com.calrora.ckkujibikiunit.BigStageDictionary;
import com.calrora.ckkujibikiunit.SmallStageDictionary;
import com.calrora.custom.MyDraw;

/**
 * The small stages of one big stage, three to a row, each with its lock state and best time. A
 * tap on an open stage starts it in the main game. nowStatus: -1 fading in, 0 idle, 1 handed off
 * to the main game.
 */
public class StageSelectSmallViewController {

	private AppDelegate appDelegate = null;
	private MainViewController mainViewController = null;

	private float finalWidth = 0;
	private float finalHeight = 0;
	private float zoomRate = 1;

	public short nowStatus = -1;
	/**
	 * Index into scoreHistorysArrayList. At -1 or out of range, getBigStageDictionary returns
	 * null, so no stages are drawn or tapped.
	 */
	public short selecteBigIndex = -1;
	public int fadeFrontViewAlpha = 255;
	/**
	 * Small-stage index of the button being pressed, or -1 for none.
	 */
	private short touchButtonIndex = -1;

	/**
	 * Buttons are 80 units square on a 95-unit pitch, leaving 15-unit gaps; three columns span 25
	 * to 295 of the 320 width.
	 */
	public float stageButtonSize = 80, stageButtonSpace = 95;
	public float stageButtonOffsetX = 25, stageButtonOffsetY = 110;
	public int stageButtonColor0 = 0xfffc8602;
	public int stageButtonLockedColor0 = 0xff999999;
	public float stageButtonStrokeWidth1 = 2, stageButtonStrokeWidth2 = 2, stageButtonRadius = 14;
	public int stageButtonColor1 = 0xe5fffff0, stageButtonColor2 = 0xff8c644a;

	private String titleLabelString = "";
	private float titleLabelFontSize = 32, titleLabelOffsetY = 60;
	private float stageLabelFontSize = 24, timeLabelFontSize = 16;

	private MyDraw myDraw = null;

	public StageSelectSmallViewController(float _finalwidth, float _finalheight, float _zoomrate, MainViewController _mainViewController, AppDelegate _appDelegate) {
		appDelegate = _appDelegate;
		mainViewController = _mainViewController;
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;

		stageButtonSize = 80 * zoomRate;
		stageButtonSpace = 95 * zoomRate;
		stageButtonOffsetX = 25 * zoomRate;
		stageButtonOffsetY = 110 * zoomRate;
		stageButtonStrokeWidth1 = 2 * zoomRate;
		stageButtonStrokeWidth2 = 2 * zoomRate;
		stageButtonRadius = 14 * zoomRate;
		titleLabelFontSize = 32 * zoomRate;
		titleLabelOffsetY = 60 * zoomRate;
		stageLabelFontSize = 24 * zoomRate;
		timeLabelFontSize = 16 * zoomRate;

		myDraw = new MyDraw();
	}

	public void goToStageSelectSmall(short _bigIndex) {
		selecteBigIndex = _bigIndex;
		// The title is one-based: index 0 reads "Stage 1".
		titleLabelString = "Stage " + (_bigIndex + 1);
		touchButtonIndex = -1;
		// Each entry starts hidden under the overlay and takes no taps until the fade ends.
		fadeFrontViewAlpha = 255;
		nowStatus = -1;
	}

	public void backToStageSelectSmallFromMainGame() {
		// Returning from a game repeats the entry for the same big stage, fade included.
		goToStageSelectSmall(selecteBigIndex);
	}

	public BigStageDictionary getBigStageDictionary() {
		// Null when there are no saves or when the index falls outside the list.
		if (appDelegate == null || appDelegate.savesDictionary == null || selecteBigIndex < 0
				|| selecteBigIndex >= appDelegate.savesDictionary.scoreHistorysArrayList.size()) {
			return null;
		}
		return appDelegate.savesDictionary.scoreHistorysArrayList.get(selecteBigIndex);
	}

	//a locked big stage keeps all its small stages locked
	public boolean isStageOpen(short _smallIndex) {
		BigStageDictionary bigStageDictionary = getBigStageDictionary();
		// A stage is open when both the big stage's clear rate and this small stage's used time
		// are zero or more. A negative value locks it, and so does an index past the end of the
		// list.
		return bigStageDictionary != null && bigStageDictionary.getClearRate() >= 0
				&& _smallIndex >= 0 && _smallIndex < bigStageDictionary.smallStagesArrayList.size()
				&& bigStageDictionary.smallStagesArrayList.get(_smallIndex).getUsedTime() >= 0;
	}

	public void doLoop() {
		if (nowStatus == -1) {
			// Five calls take the alpha from 255 to 0 (255 = 5 * 51), and the last one switches to
			// idle.
			fadeFrontViewAlpha -= 51;
			if (fadeFrontViewAlpha <= 0) {
				fadeFrontViewAlpha = 0;
				nowStatus = 0;
			}
		}
	}

	public boolean gameOnTouch(MotionEvent event) {
		BigStageDictionary bigStageDictionary = getBigStageDictionary();
		// Ignores taps while fading in, after the hand-off, when there is no big stage, and for
		// any event but finger-down.
		if (nowStatus != 0 || bigStageDictionary == null || event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		touchButtonIndex = -1;
		for (short i = 0; i < bigStageDictionary.smallStagesArrayList.size(); i++) {
			// The grid is filled row by row: i = 4 is column 1, row 1, at 25 + 95 = 120 and 110 +
			// 95 = 205 units.
			float x = stageButtonOffsetX + stageButtonSpace * (i % 3);
			float y = stageButtonOffsetY + stageButtonSpace * (i / 3);
			if (event.getX() > x && event.getX() < x + stageButtonSize && event.getY() > y && event.getY() < y + stageButtonSize) {
				if (!isStageOpen(i)) {
					// A tap on a locked button returns false and leaves no press.
					return false;
				}
				touchButtonIndex = i;
				// The 100 ms delay lets gameDraw show the pressed shade first.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						doClick();
					}
				}, 100);
				return true;
			}
		}
		return false;
	}

	public void doClick() {
		// nowStatus is checked again so that only one click per entry reaches the main game;
		// setting it to 1 before the call blocks any further taps.
		if (touchButtonIndex >= 0 && nowStatus == 0 && mainViewController != null && appDelegate != null) {
			appDelegate.doSoundPoolPlay(1);
			nowStatus = 1;
			mainViewController.goToMainGame(selecteBigIndex, touchButtonIndex);
		}
		// Cleared in every case, so the shade goes away.
		touchButtonIndex = -1;
	}

	public void gameDraw(Canvas canvas) {
		// Fetched before the null check; it returns null by itself when appDelegate is null.
		BigStageDictionary bigStageDictionary = getBigStageDictionary();
		if (appDelegate == null || myDraw == null) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint paint = new Paint();
		if (appDelegate.optionBackGroundBitmap != null) {
			canvas.drawBitmap(appDelegate.optionBackGroundBitmap,
					new Rect(0, 0, appDelegate.optionBackGroundBitmap.getWidth(), appDelegate.optionBackGroundBitmap.getHeight()),
					new Rect(0, 0, (int) finalWidth, (int) finalHeight), paint);
		}
		Typeface typeface = appDelegate.typeface_FONTNAME_00;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(titleLabelFontSize);
		myDraw.drawStrokeText(canvas, (finalWidth - paint.measureText(titleLabelString)) / 2, titleLabelOffsetY, typeface,
				titleLabelString, titleLabelFontSize, 0xffffffff, 4 * zoomRate, 0xff000000, 0, 0x00000000);

		if (bigStageDictionary != null) {
			for (short i = 0; i < bigStageDictionary.smallStagesArrayList.size(); i++) {
				SmallStageDictionary smallStageDictionary = bigStageDictionary.smallStagesArrayList.get(i);
				float x = stageButtonOffsetX + stageButtonSpace * (i % 3);
				float y = stageButtonOffsetY + stageButtonSpace * (i / 3);
				boolean openF = isStageOpen(i);
				myDraw.drawStrokeRect(canvas, x, y, stageButtonSize, stageButtonSize, openF ? stageButtonColor0 : stageButtonLockedColor0,
						stageButtonStrokeWidth1, stageButtonColor1, stageButtonStrokeWidth2, stageButtonColor2, 0, 0x00000000, stageButtonRadius);

				// The label is big-small and one-based: big 0, small 4 reads "1-5".
				String stageString = (selecteBigIndex + 1) + "-" + (i + 1);
				paint.setTextSize(stageLabelFontSize);
				myDraw.drawStrokeText(canvas, x + (stageButtonSize - paint.measureText(stageString)) / 2, y + stageButtonSize * 0.45f,
						typeface, stageString, stageLabelFontSize, 0xffffffff, 3 * zoomRate, 0xff000000, 0, 0x00000000);

				String timeString = "LOCK";
				if (openF) {
					timeString = "-- --";
					// Only a positive time is shown, and 0 keeps the open placeholder. For
					// example, 125.7 seconds truncates to 125 and prints "02 05".
					if (smallStageDictionary.getUsedTime() > 0) {
						int seconds = (int) smallStageDictionary.getUsedTime();
						timeString = String.format("%02d %02d", seconds / 60, seconds % 60);
					}
				}
				paint.setTextSize(timeLabelFontSize);
				myDraw.drawStrokeText(canvas, x + (stageButtonSize - paint.measureText(timeString)) / 2, y + stageButtonSize * 0.8f,
						typeface, timeString, timeLabelFontSize, 0xffffffff, 2 * zoomRate, 0xff000000, 0, 0x00000000);

				if (i == touchButtonIndex) {
					myDraw.drawStrokeRect(canvas, x, y, stageButtonSize, stageButtonSize, 0x55000000, 0, 0x00000000, 0, 0x00000000, 0,
							0x00000000, stageButtonRadius);
				}
			}
		}

		// The alpha stays within 0 to 255 here, because doLoop clamps it at 0 and
		// goToStageSelectSmall sets 255.
		if (fadeFrontViewAlpha > 0) {
			Paint fadePaint = new Paint();
			fadePaint.setColor(Color.BLACK);
			fadePaint.setAlpha(fadeFrontViewAlpha);
			canvas.drawRect(0, 0, finalWidth, finalHeight, fadePaint);
		}
	}

	public void onDestroy() {
		// Afterwards gameDraw returns early because appDelegate is null, and doClick does nothing.
		myDraw = null;
		mainViewController = null;
		appDelegate = null;
	}
}
