/*
 * Renders one round of the fortune game on a Canvas and turns taps into button tags for
 * Game0ViewController. The controller drives the scene by writing the public status, message and
 * position fields, and gameDraw reads them on each frame. gameDraw picks either the box-and-stick
 * scene or the result panel from the controller's nowStatus. gameOnTouch records the pressed
 * button so gameDraw can darken it, and doClick hands the tag over 100 ms later. Pictures appear
 * only after refreshBitmap has decoded them from assets, and clearBitmap releases them.
 */
package com.calrora.gamepage.game0;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.R;
import com.calrora.custom.MyDraw;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Draws the fortune round and handles its buttons: background, the fortune box (item 0), the
 * stick (item 1), three message lines, the result view, the buttons and the fade overlay. Sizes
 * are 320-wide design units multiplied by zoomRate in the constructor.
 */
public class Game0BackView {

	/**
	 * Screen size in pixels: finalWidth is used to centre text, and both values give the size of
	 * the fade overlay.
	 */
	public float finalWidth = 0, finalHeight = 0;
	/**
	 * Pixels per design unit. The constructor rescales every size below by it, so the initial
	 * values are bare design units.
	 */
	public float zoomRate = 1;
	/**
	 * Alpha of the black overlay drawn last in gameDraw: 255, as set in the constructor, hides
	 * everything, and 0 draws no overlay.
	 */
	public int fadeFrontViewAlpha = 0;

	/**
	 * -1 means no press. Otherwise the tag handed to game0ViewController.doButtonClick: 0 start, 1
	 * retry, 10 Facebook, 11 LINE, 12 mail, 99 back.
	 */
	private short touchButtonIndex = -1;
	//-1 hidden, 0 shown and tappable
	public short startButtonStatus = -1;
	public short restartButtonStatus = -1;
	public short facebookButtonStatus = -1;
	public short lineButtonStatus = -1;
	public short mailButtonStatus = -1;

	/**
	 * Three centred lines, drawn at messageLabelOffsetY plus 0, 1 and 2 times messageLabelSpace.
	 */
	public String message0LabelString = "", message1LabelString = "", message2LabelString = "";
	private float messageLabelFontSize = 22, messageLabelOffsetY = 72, messageLabelSpace = 28;
	private Typeface messageLabelTypeface;

	//fortune box: -1 at rest, 1 shaking while game0Item0ViewStatusCnt runs down, 0 turned over
	public short game0Item0ViewStatus = -1;
	public short game0Item0ViewStatusCnt = 0;
	/**
	 * Box rectangle given as left/top plus width/height: 110 + 100 / 2 = 160 puts its centre on
	 * the middle of the 320-unit width.
	 */
	public float game0Item0ViewOffsetX = 110, game0Item0ViewOffsetY = 184, game0Item0ViewWidth = 100, game0Item0ViewHeight = 140;
	/**
	 * How far the box jumps left or right on each shake step.
	 */
	private float game0Item0ViewShakeX = 6;

	//stick: drawn from game0Item1ViewOffsetY down to its bottom edge game0Item1ViewHeight
	public float game0Item1ViewOffsetX = 152, game0Item1ViewWidth = 16;
	/**
	 * OffsetY and Height both start at OriginY, so the stick is an empty rectangle until the two
	 * values differ.
	 */
	public float game0Item1ViewOriginY = 174, game0Item1ViewOffsetY = 174, game0Item1ViewHeight = 174;
	public float game0Item1ViewOffsetYMax = 244, game0Item1ViewAddY = 3;

	//result view: left/top are the offsets, right/bottom are Width/Height
	public short resultNum = 0;
	/**
	 * A right edge at 300 leaves 20 units free on each side of the 320 width.
	 */
	public float resultBackViewOffsetX = 20, resultBackViewOffsetY = 44, resultBackViewWidth = 300, resultBackViewHeight = 374;

	public float buttonWidth = 110, buttonHeight = 36, buttonRadius = 18;
	/**
	 * Start and retry share this one rectangle, and 105 + 110 = 215 leaves 105 units on each side
	 * of it.
	 */
	public float startButtonOffsetX = 105, startButtonOffsetY = 438;
	public float shareButtonSize = 44, shareButtonOffsetY = 498, shareButtonRadius = 8;
	/**
	 * Share icons are 44 units wide at 70, 138 and 206, which gives 24-unit gaps; the row runs
	 * from 70 to 250, so it is centred in 320.
	 */
	public float facebookButtonOffsetX = 70, lineButtonOffsetX = 138, mailButtonOffsetX = 206;
	/**
	 * The back button is a circle: its radius of 20 is half its size of 40.
	 */
	public float backButtonOffsetX = 4, backButtonOffsetY = 4, backButtonSize = 40, backButtonRadius = 20;
	private float buttonTitleLabelFontSize = 24;
	/**
	 * The start title is read from resources in the constructor; the retry title is fixed.
	 */
	private String startButtonTitleLabelString = "", restartButtonTitleLabelString = "Retry";

	/**
	 * Each bitmap is null until refreshBitmap and again after clearBitmap, and the draw helpers
	 * skip null ones.
	 */
	private Bitmap backGroundBitmap = null;
	private Bitmap item0Bitmap = null;
	private Bitmap item1Bitmap = null;
	private Bitmap facebookButtonBitmap = null;
	private Bitmap lineButtonBitmap = null;
	private Bitmap mailButtonBitmap = null;

	private AppDelegate appDelegate = null;
	private Game0ViewController game0ViewController = null;
	private MyDraw myDraw = null;
	private Random random = new Random();

	public Game0BackView(float _finalwidth, float _finalheight, float _zoomrate, Game0ViewController _game0ViewController, AppDelegate _appDelegate) {
		appDelegate = _appDelegate;
		game0ViewController = _game0ViewController;
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		// The round starts hidden under a fully opaque overlay.
		fadeFrontViewAlpha = 255;

		// Positions are for the 568-tall layout. Without isRetina4 the middle moves up by
		// offset44 and the bottom row by twice that.
		float middleShift = appDelegate.isRetina4 ? 0 : appDelegate.offset44;
		// Example: the start button at 438 design units lands at 438 * zoomRate - 2 * offset44 on
		// the shorter layout.
		float bottomShift = middleShift * 2;

		messageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		messageLabelFontSize = 22 * zoomRate;
		messageLabelOffsetY = 72 * zoomRate;
		messageLabelSpace = 28 * zoomRate;

		game0Item0ViewOffsetX = 110 * zoomRate;
		game0Item0ViewOffsetY = 184 * zoomRate - middleShift;
		game0Item0ViewWidth = 100 * zoomRate;
		game0Item0ViewHeight = 140 * zoomRate;
		game0Item0ViewShakeX = 6 * zoomRate;

		game0Item1ViewOffsetX = 152 * zoomRate;
		game0Item1ViewWidth = 16 * zoomRate;
		game0Item1ViewOriginY = 174 * zoomRate - middleShift;
		game0Item1ViewOffsetY = game0Item1ViewOriginY;
		// Height is the stick's bottom edge, not its length, so setting it equal to OffsetY gives
		// a zero-height stick.
		game0Item1ViewHeight = game0Item1ViewOriginY;
		// Both ends of the stick's range move by middleShift, so its 70-unit travel (244 - 174) is
		// kept.
		game0Item1ViewOffsetYMax = 244 * zoomRate - middleShift;
		game0Item1ViewAddY = 3 * zoomRate;

		resultBackViewOffsetX = 20 * zoomRate;
		resultBackViewOffsetY = 44 * zoomRate;
		resultBackViewWidth = 300 * zoomRate;
		// Only the bottom edge moves up without isRetina4; the top stays at 44 units, so the panel
		// becomes shorter by offset44.
		resultBackViewHeight = 374 * zoomRate - middleShift;

		buttonWidth = 110 * zoomRate;
		buttonHeight = 36 * zoomRate;
		buttonRadius = 18 * zoomRate;
		startButtonOffsetX = 105 * zoomRate;
		startButtonOffsetY = 438 * zoomRate - bottomShift;
		shareButtonSize = 44 * zoomRate;
		shareButtonOffsetY = 498 * zoomRate - bottomShift;
		shareButtonRadius = 8 * zoomRate;
		facebookButtonOffsetX = 70 * zoomRate;
		lineButtonOffsetX = 138 * zoomRate;
		mailButtonOffsetX = 206 * zoomRate;
		backButtonOffsetX = 4 * zoomRate;
		backButtonOffsetY = 4 * zoomRate;
		backButtonSize = 40 * zoomRate;
		backButtonRadius = 20 * zoomRate;
		buttonTitleLabelFontSize = 24 * zoomRate;
		startButtonTitleLabelString = appDelegate.getResources().getString(R.string.Start);

		myDraw = new MyDraw();
	}

	/*--------------- fortune box・result ---------------*/

	public void game0Item0ViewSetNewStatus(short _status) {
		// Every status change zeroes the counter, and only status 1 starts the timed shake.
		game0Item0ViewStatus = _status;
		game0Item0ViewStatusCnt = 0;
		if (_status == 1) {
			//a short shake: 10 steps of 30 ms
			game0Item0ViewStatusCnt = 10;
			// The Handler binds to the calling thread, so this must run on a thread with a Looper,
			// such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					doGame0Item0ViewShake();
				}
			}, 30);
		}
	}

	public void doGame0Item0ViewShake() {
		// Ends the chain if the status changed while a step was pending, for example to 0 when the
		// box turns over.
		if (game0Item0ViewStatus != 1) {
			return;
		}
		game0Item0ViewStatusCnt--;
		if (game0Item0ViewStatusCnt <= 0) {
			// This also resets the counter to 0, so gameDraw draws the box without any shift.
			game0Item0ViewSetNewStatus((short) -1);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					doGame0Item0ViewShake();
				}
			}, 30);
		}
	}

	//0 to 14, the values that Game0ViewController.setNewStatus(4) names
	public void game0ResultViewRand() {
		// nextInt(15) gives each of the 15 values with equal chance.
		resultNum = (short) random.nextInt(15);
	}

	public void checkLineButtonStatus() {
		// The LINE icon is enabled only when that app's package is installed, and the check runs
		// again on each call.
		if (appDelegate != null && appDelegate.checkPackageInstalled("jp.naver.line.android")) {
			lineButtonStatus = 0;
		} else {
			lineButtonStatus = -1;
		}
	}

	/*--------------- buttons ---------------*/

	public void unclickAllButton() {
		// If this runs before the 100 ms delay ends, doClick finds -1 and sends nothing.
		touchButtonIndex = -1;
	}

	private boolean isResultShown() {
		// nowStatus 4 is the result state; a null controller counts as not shown.
		return game0ViewController != null && game0ViewController.nowStatus == 4;
	}

	private boolean isLineButtonShown() {
		return lineButtonStatus == 0 && isResultShown();
	}

	private boolean isBackButtonShown() {
		// The back button is shown in every controller status except negative ones.
		return game0ViewController != null && game0ViewController.nowStatus >= 0;
	}

	private static boolean hit(MotionEvent event, float x, float y, float width, float height) {
		// The bounds are strict, so a touch exactly on an edge misses.
		return event.getX() > x && event.getX() < x + width && event.getY() > y && event.getY() < y + height;
	}

	public boolean gameOnTouch(MotionEvent event) {
		// Only the finger-down event counts; moves and lifts return false.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// A miss clears any earlier press.
		touchButtonIndex = -1;
		// The order of these checks sets priority: back comes first, then start ahead of retry,
		// since those two share one rectangle.
		if (isBackButtonShown() && hit(event, backButtonOffsetX, backButtonOffsetY, backButtonSize, backButtonSize)) {
			touchButtonIndex = 99;
		} else if (startButtonStatus == 0 && hit(event, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight)) {
			touchButtonIndex = 0;
		} else if (restartButtonStatus == 0 && hit(event, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight)) {
			touchButtonIndex = 1;
		} else if (facebookButtonStatus == 0 && hit(event, facebookButtonOffsetX, shareButtonOffsetY, shareButtonSize, shareButtonSize)) {
			touchButtonIndex = 10;
		} else if (isLineButtonShown() && hit(event, lineButtonOffsetX, shareButtonOffsetY, shareButtonSize, shareButtonSize)) {
			touchButtonIndex = 11;
		} else if (mailButtonStatus == 0 && hit(event, mailButtonOffsetX, shareButtonOffsetY, shareButtonSize, shareButtonSize)) {
			touchButtonIndex = 12;
		} else {
			// Returning false lets the caller handle a touch that hit no shown button.
			return false;
		}
		// The press shows darkened for 100 ms before the controller acts on it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				doClick();
			}
		}, 100);
		return true;
	}

	public void doClick() {
		// Reads the tag and then clears it, so a later redraw shows no press and a repeated run
		// sends nothing.
		short tag = touchButtonIndex;
		touchButtonIndex = -1;
		if (tag >= 0 && game0ViewController != null) {
			game0ViewController.doButtonClick(tag);
		}
	}

	/*--------------- bitmap ---------------*/

	public void clearBitmap() {
		// recycle returns null, so each field is cleared as well; a second call finds only nulls
		// and does nothing.
		backGroundBitmap = recycle(backGroundBitmap);
		item0Bitmap = recycle(item0Bitmap);
		item1Bitmap = recycle(item1Bitmap);
		facebookButtonBitmap = recycle(facebookButtonBitmap);
		lineButtonBitmap = recycle(lineButtonBitmap);
		mailButtonBitmap = recycle(mailButtonBitmap);
	}

	private static Bitmap recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return null;
	}

	public void refreshBitmap() {
		// The old bitmaps are freed before the new ones are decoded.
		clearBitmap();
		if (appDelegate == null) {
			return;
		}
		AssetManager am = appDelegate.getAssets();
		// The background is sampled for the full screen width, and every other picture for the
		// width of its own view.
		backGroundBitmap = loadBitmap(am, "png/Game0/game0_bg.jpg", finalWidth);
		item0Bitmap = loadBitmap(am, "png/Game0/game0_item0.png", game0Item0ViewWidth);
		item1Bitmap = loadBitmap(am, "png/Game0/game0_item1.png", game0Item1ViewWidth);
		facebookButtonBitmap = loadBitmap(am, "png/Share/facebook_icon.png", shareButtonSize);
		lineButtonBitmap = loadBitmap(am, "png/Share/line_icon.png", shareButtonSize);
		mailButtonBitmap = loadBitmap(am, "png/Share/mail_icon.png", shareButtonSize);
	}

	// Bounds first, then the decode with the sample size that keeps the view's width.
	private Bitmap loadBitmap(AssetManager am, String path, float viewWidth) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass fills only the size fields of o and decodes no pixels.
			o.inJustDecodeBounds = true;
			InputStream is = am.open(path);
			BitmapFactory.decodeStream(is, null, o);
			// Rewinds the same asset stream for the second, real decode.
			is.reset();
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The sample size comes from getBitmapScale, given the asset's width and the width it
			// will be drawn at.
			o2.inSampleSize = appDelegate.getBitmapScale(o.outWidth, viewWidth);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, o2);
			is.close();
			return bitmap;
		} catch (IOException e) {
			// A missing or unreadable asset yields null, which the draw helpers then skip.
			return null;
		}
	}

	/*--------------- draw ---------------*/

	private void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top, float right, float bottom, Paint paint) {
		if (bitmap != null) {
			// The whole bitmap is scaled into the destination rectangle.
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(left, top, right, bottom), paint);
		}
	}

	private void drawCenteredText(Canvas canvas, String string, float y, float fontSize) {
		// This Paint only measures the text; drawStrokeText draws it with the same typeface and
		// size.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setTypeface(messageLabelTypeface);
		paint.setTextSize(fontSize);
		// Centring: on a screen 640 px wide, 200 px of text starts at (640 - 200) / 2 = 220.
		myDraw.drawStrokeText(canvas, (finalWidth - paint.measureText(string)) / 2, y, messageLabelTypeface, string, fontSize,
				0xffffffff, 4 * zoomRate, 0xff000000, 0, 0x00000000);
	}

	// A button of the menu's kind: face, strokes, glow and shadow, its word centred, darkened while
	// pressed. baselineRate places the word's baseline that share of the font size above the bottom.
	private void drawTextButton(Canvas canvas, float x, float y, float width, float height, float radius, String string,
			float baselineRate, short tag) {
		myDraw.drawStrokeRect3WithShadow2WithShadow(canvas, x, y, width, height, 0xffffdf9c, 1 * zoomRate, 0xffa58242, 2 * zoomRate,
				0xffffe739, 2 * zoomRate, 0xffffffff, radius, 7 * zoomRate, 0, 0, 0xffffe739, 2 * zoomRate, 0, 1 * zoomRate, 0x99000000);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setTypeface(messageLabelTypeface);
		paint.setTextSize(buttonTitleLabelFontSize);
		// Example for the start button: y + 36 - 24 * 0.38 = y + 26.88 design units.
		myDraw.drawStrokeText(canvas, x + (width - paint.measureText(string)) / 2, y + height - buttonTitleLabelFontSize * baselineRate,
				messageLabelTypeface, string, buttonTitleLabelFontSize, 0xffffffff, 4 * zoomRate, 0xff000000, 0, 0x00000000);
		// While pressed, a translucent black rectangle of the button's own shape is drawn over it.
		if (touchButtonIndex == tag) {
			myDraw.drawStrokeRect(canvas, x, y, width, height, 0x55000000, 0, 0x00000000, 0, 0x00000000, 0, 0x00000000, radius);
		}
	}

	private void drawShareButton(Canvas canvas, Bitmap bitmap, float x, short tag) {
		if (bitmap != null) {
			myDraw.drawBitmapWithShadow(canvas, bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(x, shareButtonOffsetY, x + shareButtonSize, shareButtonOffsetY + shareButtonSize), shareButtonRadius,
					2 * zoomRate, 0, 1 * zoomRate, 0x99000000);
		}
		if (touchButtonIndex == tag) {
			myDraw.drawStrokeRect(canvas, x, shareButtonOffsetY, shareButtonSize, shareButtonSize, 0x55000000, 0, 0x00000000, 0, 0x00000000,
					0, 0x00000000, shareButtonRadius);
		}
	}

	public void gameDraw(Canvas canvas) {
		if (appDelegate == null || myDraw == null) {
			return;
		}
		// Wipes the canvas to fully transparent before each frame.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// Bitmap filtering smooths the scaled pictures.
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		if (appDelegate.isRetina4) {
			// The background is stretched to the full 568-based height, isRetina4Height.
			drawBitmap(canvas, backGroundBitmap, 0, 0, finalWidth, appDelegate.isRetina4Height, paint);
		} else {
			// Without isRetina4 the same-sized picture is moved up by offset44, matching
			// middleShift.
			drawBitmap(canvas, backGroundBitmap, 0, -appDelegate.offset44, finalWidth, appDelegate.isRetina4Height - appDelegate.offset44, paint);
		}

		// In the result state the panel replaces the box scene. Its size is right minus left and
		// bottom minus top, for example 300 - 20 = 280 units wide.
		if (isResultShown()) {
			// The result view, which getScreenShot crops and shares, holds the messages and the
			// drawn stick.
			myDraw.drawStrokeRectWithShadow(canvas, resultBackViewOffsetX, resultBackViewOffsetY, resultBackViewWidth - resultBackViewOffsetX,
					resultBackViewHeight - resultBackViewOffsetY, 0xfffffff0, 3 * zoomRate, 0xff8c644a, 2 * zoomRate, 0xffcf9a6d, 0, 0x00000000,
					16 * zoomRate, 3 * zoomRate, 0, 1 * zoomRate, 0x99000000);
			// The stick starts below the third message line, at 72 + 28 * 3 = 156 units, and ends
			// 16 units above the panel's bottom edge.
			float stickTop = messageLabelOffsetY + messageLabelSpace * 3;
			drawBitmap(canvas, item1Bitmap, game0Item1ViewOffsetX, stickTop, game0Item1ViewOffsetX + game0Item1ViewWidth,
					resultBackViewHeight - 16 * zoomRate, paint);
		} else {
			// The stick shows only while the box is turned over. It is drawn first, so it slides
			// out from behind the box.
			if (game0Item0ViewStatus == 0) {
				drawBitmap(canvas, item1Bitmap, game0Item1ViewOffsetX, game0Item1ViewOffsetY, game0Item1ViewOffsetX + game0Item1ViewWidth,
						game0Item1ViewHeight, paint);
			}
			float shakeX = 0;
			if (game0Item0ViewStatus == 1) {
				// Even counts shift left and odd counts shift right, so the box changes side on
				// each 30 ms step: a count of 10 gives -6 units and 9 gives +6.
				shakeX = (game0Item0ViewStatusCnt % 2 == 0) ? -game0Item0ViewShakeX : game0Item0ViewShakeX;
			}
			// save and restore keep the rotation to the box alone.
			canvas.save();
			if (game0Item0ViewStatus == 0) {
				// A turned-over box is rotated 180 degrees about its own centre, which is 160
				// units across in the default layout.
				canvas.rotate(180, game0Item0ViewOffsetX + game0Item0ViewWidth / 2, game0Item0ViewOffsetY + game0Item0ViewHeight / 2);
			}
			drawBitmap(canvas, item0Bitmap, game0Item0ViewOffsetX + shakeX, game0Item0ViewOffsetY,
					game0Item0ViewOffsetX + shakeX + game0Item0ViewWidth, game0Item0ViewOffsetY + game0Item0ViewHeight, paint);
			canvas.restore();
		}

		// The messages are drawn after either scene, so they stay on top of it.
		drawCenteredText(canvas, message0LabelString, messageLabelOffsetY, messageLabelFontSize);
		drawCenteredText(canvas, message1LabelString, messageLabelOffsetY + messageLabelSpace, messageLabelFontSize);
		drawCenteredText(canvas, message2LabelString, messageLabelOffsetY + messageLabelSpace * 2, messageLabelFontSize);

		// The tags passed here match those set in gameOnTouch, so the button being pressed is the
		// one that is darkened.
		if (startButtonStatus == 0) {
			drawTextButton(canvas, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight, buttonRadius,
					startButtonTitleLabelString, 0.38f, (short) 0);
		}
		if (restartButtonStatus == 0) {
			drawTextButton(canvas, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight, buttonRadius,
					restartButtonTitleLabelString, 0.38f, (short) 1);
		}
		if (facebookButtonStatus == 0) {
			drawShareButton(canvas, facebookButtonBitmap, facebookButtonOffsetX, (short) 10);
		}
		// The LINE icon needs both the installed app and the result state.
		if (isLineButtonShown()) {
			drawShareButton(canvas, lineButtonBitmap, lineButtonOffsetX, (short) 11);
		}
		if (mailButtonStatus == 0) {
			drawShareButton(canvas, mailButtonBitmap, mailButtonOffsetX, (short) 12);
		}
		if (isBackButtonShown()) {
			// The back button uses the text-button look with a "<" title; baselineRate 0.44 puts
			// its baseline at y + 40 - 10.56 units.
			drawTextButton(canvas, backButtonOffsetX, backButtonOffsetY, backButtonSize, backButtonSize, backButtonRadius, "<", 0.44f,
					(short) 99);
		}

		if (fadeFrontViewAlpha > 0) {
			Paint fadePaint = new Paint();
			fadePaint.setColor(Color.BLACK);
			// Clamped, so values above 255 draw as fully opaque.
			fadePaint.setAlpha(Math.min(fadeFrontViewAlpha, 255));
			canvas.drawRect(0, 0, finalWidth, finalHeight, fadePaint);
		}
	}
}
