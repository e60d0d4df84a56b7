/*
 * Draws and handles one modal pop-up on a canvas. The setters take design units and scale them by
 * zoomRate. The label and button setters place their items against the back panel as it is when
 * they run, so setBackViewParams must come first, and setType must follow any later change of the
 * panel. pop shows the panel and gameDraw paints it. A down press inside the button sets
 * buttonTouchedF so the pressed shade draws, and 100 ms later doClick hides the panel when
 * autoHiddenF is set, plays sound 1 and calls the delegate with tag, subtag and button index.
 */
package com.calrora.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;

/**
 * A pop-up panel drawn with MyDraw: back panel, title, up to five content lines, an image and,
 * for type 1, one button. Parameters are 320-wide design units; offsets of labels are relative to
 * the back panel, and a label offset X of 0 centres it. A press on the button hides the pop-up
 * (when autoHidden is set) and tells the delegate.
 */
public class AlertUnitType0 {

	/**
	 * Used only to play the click sound; cleared by onDestroy.
	 */
	private AppDelegate appDelegate;
	/**
	 * Full screen size in pixels, used to dim the whole screen behind the panel.
	 */
	private float finalWidth = 0, finalHeight = 0;
	private float zoomRate = 1;

	/**
	 * While true, gameDraw paints nothing and gameOnTouch ignores every event.
	 */
	public boolean hidden = true;
	/**
	 * Set by the caller before pop and passed to the delegate as the first argument; reset puts it
	 * back to -1.
	 */
	public short tag = -1;
	public AlertUnitType0Delegate delegate = null;

	//back view
	public float backViewOffsetX = 0, backViewOffsetY = 0, backViewWidth = 320, backViewHeight = 200;
	/**
	 * Fill colour, then the colours of strokes 1 to 3, from the outside in, as
	 * MyDraw.drawStrokeRect takes them.
	 */
	private int backViewColor0, backViewColor1, backViewColor2, backViewColor3;
	private float backViewStrokeWidth1, backViewStrokeWidth2, backViewStrokeWidth3, backViewRadius;

	//title
	private String titleLabelString = "";
	private Typeface titleLabelTypeface;
	/**
	 * Both offsets are screen pixels: X is the left edge of the text and Y is its baseline.
	 */
	private float titleLabelOffsetX, titleLabelOffsetY, titleLabelFontSize;
	private int titleLabelColor0, titleLabelColor1, titleLabelColor2;
	private float titleLabelStroke1Width, titleLabelStroke2Width;

	//content
	private String[] contentLabelStrings = { "", "", "", "", "" };
	private Typeface contentLabelTypeface;
	/**
	 * Public so callers can move a single line after setContentLabelParams has centred it.
	 */
	public float contentLabelOffsetX0, contentLabelOffsetX1, contentLabelOffsetX2, contentLabelOffsetX3, contentLabelOffsetX4;
	private float contentLabelOffsetY, contentLabelLineHeight, contentLabelFontSize;
	private int contentLabelColor0, contentLabelColor1, contentLabelColor2;
	private float contentLabelStroke1Width, contentLabelStroke2Width;

	//type 1: one button
	private short type = 0;
	private String buttonTitleLabelString = "";
	private Typeface buttonTitleLabelTypeface;
	private float buttonTitleLabelFontSize, buttonTitleLabelStroke1Width, buttonTitleLabelStroke2Width;
	private int buttonTitleLabelColor0, buttonTitleLabelColor1, buttonTitleLabelColor2;
	private int buttonColor0, buttonColor1, buttonColor2, buttonColor3;
	private float buttonStrokeWidth1, buttonStrokeWidth2, buttonStrokeWidth3, buttonRadius;
	public float buttonOffsetX, buttonOffsetY, buttonWidth, buttonHeight;
	private short subtag = -1;
	private short buttonIndex = 0;
	/**
	 * When false, the press still reaches the delegate but the panel stays visible until the
	 * caller hides it.
	 */
	private boolean autoHiddenF = true;
	/**
	 * Set by a press on the button and cleared when doClick runs, so gameDraw shades the button
	 * only during the 100 ms delay.
	 */
	private boolean buttonTouchedF = false;

	//image
	private Bitmap smallImage0Bitmap = null;
	private int smallImage0Alpha = 255;
	/**
	 * Unlike the labels, these are absolute screen pixels and are not moved with the back panel;
	 * the size defaults to 100 units.
	 */
	public float smallImage0OffsetX = 0, smallImage0OffsetY = 0, smallImage0Width = 100, smallImage0Height = 100;

	/**
	 * Set to null by onDestroy, which makes gameDraw return at once.
	 */
	private MyDraw myDraw = new MyDraw();

	public AlertUnitType0(float _finalwidth, float _finalheight, float _zoomrate, AppDelegate _appDelegate) {
		appDelegate = _appDelegate;
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		// Scaled here because these fields are public and no setter scales them later.
		smallImage0Width = 100 * zoomRate;
		smallImage0Height = 100 * zoomRate;
		// Starts hidden and empty, as after any later reset.
		reset();
	}

	public void setBackViewParams(float _offsetX, float _offsetY, float _width, float _height,
			int _color0, float _strokeWidth1, int _color1, float _strokeWidth2, int _color2,
			float _strokeWidth3, int _color3, float _radius) {
		backViewOffsetX = _offsetX * zoomRate;
		backViewOffsetY = _offsetY * zoomRate;
		backViewWidth = _width * zoomRate;
		backViewHeight = _height * zoomRate;
		backViewColor0 = _color0;
		backViewStrokeWidth1 = _strokeWidth1 * zoomRate;
		backViewColor1 = _color1;
		backViewStrokeWidth2 = _strokeWidth2 * zoomRate;
		backViewColor2 = _color2;
		backViewStrokeWidth3 = _strokeWidth3 * zoomRate;
		backViewColor3 = _color3;
		backViewRadius = _radius * zoomRate;
	}

	public void setTitleLabelParams(String _string, Typeface _typeface, float _offsetX, float _offsetY, float _fontSize,
			int _color0, float _stroke1Width, int _color1, float _stroke2Width, int _color2) {
		titleLabelString = _string;
		titleLabelTypeface = _typeface;
		titleLabelFontSize = _fontSize * zoomRate;
		titleLabelOffsetX = labelOffsetX(_string, _typeface, titleLabelFontSize, _offsetX);
		// Adding the font size moves the baseline down one text height, so _offsetY places the top
		// of the text rather than its baseline.
		titleLabelOffsetY = backViewOffsetY + _offsetY * zoomRate + titleLabelFontSize;
		titleLabelColor0 = _color0;
		titleLabelStroke1Width = _stroke1Width * zoomRate;
		titleLabelColor1 = _color1;
		titleLabelStroke2Width = _stroke2Width * zoomRate;
		titleLabelColor2 = _color2;
	}

	public void setContentLabelParams(String _string0, String _string1, String _string2, String _string3, String _string4,
			Typeface _typeface, float _offsetX, float _offsetY, float _lineHeight, float _fontSize,
			int _color0, float _stroke1Width, int _color1, float _stroke2Width, int _color2) {
		// All five X offsets are worked out now, so a later change of the strings or the panel
		// width needs another call to recentre them.
		contentLabelStrings = new String[] { _string0, _string1, _string2, _string3, _string4 };
		contentLabelTypeface = _typeface;
		contentLabelFontSize = _fontSize * zoomRate;
		contentLabelOffsetX0 = labelOffsetX(_string0, _typeface, contentLabelFontSize, _offsetX);
		contentLabelOffsetX1 = labelOffsetX(_string1, _typeface, contentLabelFontSize, _offsetX);
		contentLabelOffsetX2 = labelOffsetX(_string2, _typeface, contentLabelFontSize, _offsetX);
		contentLabelOffsetX3 = labelOffsetX(_string3, _typeface, contentLabelFontSize, _offsetX);
		contentLabelOffsetX4 = labelOffsetX(_string4, _typeface, contentLabelFontSize, _offsetX);
		// One shared baseline for the first line; line i is drawn contentLabelLineHeight * i below
		// it in gameDraw.
		contentLabelOffsetY = backViewOffsetY + _offsetY * zoomRate + contentLabelFontSize;
		contentLabelLineHeight = _lineHeight * zoomRate;
		contentLabelColor0 = _color0;
		contentLabelStroke1Width = _stroke1Width * zoomRate;
		contentLabelColor1 = _color1;
		contentLabelStroke2Width = _stroke2Width * zoomRate;
		contentLabelColor2 = _color2;
	}

	/**
	 * Type 1 shows one button titled _button1TitleString (_button0TitleString is the second button
	 * of a two-button type and is unused here). _subtag and _buttonIndex are handed to the
	 * delegate; with _autoHiddenF the pop-up hides itself on the press.
	 */
	public void setType(short _type, String _button0TitleString, String _button1TitleString, Typeface _typeface, float _fontSize,
			int _titleColor0, float _titleStroke1Width, int _titleColor1, float _titleStroke2Width, int _titleColor2,
			int _color0, float _strokeWidth1, int _color1, float _strokeWidth2, int _color2, float _strokeWidth3, int _color3,
			float _radius, int _subtag, int _buttonIndex, boolean _autoHiddenF) {
		type = _type;
		// Only _button1TitleString is stored; _button0TitleString is not read.
		buttonTitleLabelString = _button1TitleString;
		buttonTitleLabelTypeface = _typeface;
		buttonTitleLabelFontSize = _fontSize * zoomRate;
		buttonTitleLabelColor0 = _titleColor0;
		buttonTitleLabelStroke1Width = _titleStroke1Width * zoomRate;
		buttonTitleLabelColor1 = _titleColor1;
		buttonTitleLabelStroke2Width = _titleStroke2Width * zoomRate;
		buttonTitleLabelColor2 = _titleColor2;
		buttonColor0 = _color0;
		buttonStrokeWidth1 = _strokeWidth1 * zoomRate;
		buttonColor1 = _color1;
		buttonStrokeWidth2 = _strokeWidth2 * zoomRate;
		buttonColor2 = _color2;
		buttonStrokeWidth3 = _strokeWidth3 * zoomRate;
		buttonColor3 = _color3;
		buttonRadius = _radius * zoomRate;
		subtag = (short) _subtag;
		buttonIndex = (short) _buttonIndex;
		autoHiddenF = _autoHiddenF;

		// The button is a fixed 120x40 units, centred across the panel with its bottom 14 units
		// above the panel's bottom. For example, at zoomRate 2 with the panel at x 40 and width
		// 560, it is 240 wide and starts at x 200.
		buttonWidth = 120 * zoomRate;
		buttonHeight = 40 * zoomRate;
		buttonOffsetX = backViewOffsetX + (backViewWidth - buttonWidth) / 2;
		buttonOffsetY = backViewOffsetY + backViewHeight - buttonHeight - 14 * zoomRate;
	}

	private float labelOffsetX(String _string, Typeface _typeface, float _fontSize, float _offsetX) {
		// A non-zero offset is taken as a plain left margin inside the panel; only an exact 0
		// centres the text.
		if (_offsetX != 0) {
			return backViewOffsetX + _offsetX * zoomRate;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setTypeface(_typeface);
		paint.setTextSize(_fontSize);
		// Centres the measured text on the panel: at x 40 and width 480, a 200-pixel string starts
		// at 40 + (480 - 200) / 2 = 180.
		return backViewOffsetX + (backViewWidth - paint.measureText(_string)) / 2;
	}

	public void changeDrawableBitmap0(Bitmap _bitmap, int _alpha) {
		// The alpha runs from 0 to 255 and applies only to this image.
		smallImage0Bitmap = _bitmap;
		smallImage0Alpha = _alpha;
	}

	public void pop() {
		// Clears any press left from before, so a delayed doClick from an earlier showing does
		// nothing.
		buttonTouchedF = false;
		hidden = false;
	}

	//clears the contents and hides
	public void reset() {
		// Clears the texts, type, tag and image but keeps the colours, positions, subtag,
		// autoHiddenF and delegate, so a reused pop-up needs its texts and type set again.
		hidden = true;
		buttonTouchedF = false;
		type = 0;
		tag = -1;
		titleLabelString = "";
		contentLabelStrings = new String[] { "", "", "", "", "" };
		buttonTitleLabelString = "";
		smallImage0Bitmap = null;
	}

	public boolean gameOnTouch(MotionEvent event) {
		// Only a down event counts; move and up events are not consumed, even over the button.
		if (hidden || type != 1 || event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// The edges are strict, so a touch exactly on the border misses.
		if (event.getX() > buttonOffsetX && event.getX() < buttonOffsetX + buttonWidth
				&& event.getY() > buttonOffsetY && event.getY() < buttonOffsetY + buttonHeight) {
			buttonTouchedF = true;
			// The delay lets at least one frame draw the pressed shade before the click acts; the
			// Handler uses the looper of the thread that delivers the touch.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					doClick();
				}
			}, 100);
			// Returning true tells the caller the event was used by the pop-up.
			return true;
		}
		return false;
	}

	public void doClick() {
		// A reset or pop between the press and this run clears the flag, which cancels the click.
		if (!buttonTouchedF) {
			return;
		}
		buttonTouchedF = false;
		short clickedTag = tag;
		if (autoHiddenF) {
			// Hidden before the delegate runs, so the delegate can pop this or another pop-up
			// without it being hidden again afterwards.
			hidden = true;
		}
		if (appDelegate != null) {
			appDelegate.doSoundPoolPlay(1);
		}
		if (delegate != null) {
			delegate.buttonClick(clickedTag, subtag, buttonIndex);
		}
	}

	public void gameDraw(Canvas canvas) {
		if (hidden || myDraw == null) {
			return;
		}
		Paint paint = new Paint();
		// Translucent black over the whole screen dims the game behind the panel.
		paint.setColor(0x66000000);
		canvas.drawRect(0, 0, finalWidth, finalHeight, paint);

		myDraw.drawStrokeRect(canvas, backViewOffsetX, backViewOffsetY, backViewWidth, backViewHeight, backViewColor0,
				backViewStrokeWidth1, backViewColor1, backViewStrokeWidth2, backViewColor2, backViewStrokeWidth3, backViewColor3,
				backViewRadius);
		// A recycled bitmap would throw when drawn, so it is skipped.
		if (smallImage0Bitmap != null && !smallImage0Bitmap.isRecycled()) {
			paint.setAlpha(smallImage0Alpha);
			canvas.drawBitmap(smallImage0Bitmap, new Rect(0, 0, smallImage0Bitmap.getWidth(), smallImage0Bitmap.getHeight()),
					new RectF(smallImage0OffsetX, smallImage0OffsetY, smallImage0OffsetX + smallImage0Width, smallImage0OffsetY + smallImage0Height), paint);
		}
		myDraw.drawStrokeText(canvas, titleLabelOffsetX, titleLabelOffsetY, titleLabelTypeface, titleLabelString, titleLabelFontSize,
				titleLabelColor0, titleLabelStroke1Width, titleLabelColor1, titleLabelStroke2Width, titleLabelColor2);
		float[] contentLabelOffsetXs = { contentLabelOffsetX0, contentLabelOffsetX1, contentLabelOffsetX2, contentLabelOffsetX3, contentLabelOffsetX4 };
		// The strings and the X offsets are read by the same index, so both arrays must keep five
		// entries.
		for (int i = 0; i < contentLabelStrings.length; i++) {
			myDraw.drawStrokeText(canvas, contentLabelOffsetXs[i], contentLabelOffsetY + contentLabelLineHeight * i, contentLabelTypeface,
					contentLabelStrings[i], contentLabelFontSize, contentLabelColor0, contentLabelStroke1Width, contentLabelColor1,
					contentLabelStroke2Width, contentLabelColor2);
		}
		if (type == 1) {
			myDraw.drawStrokeRect(canvas, buttonOffsetX, buttonOffsetY, buttonWidth, buttonHeight, buttonColor0, buttonStrokeWidth1,
					buttonColor1, buttonStrokeWidth2, buttonColor2, buttonStrokeWidth3, buttonColor3, buttonRadius);
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			textPaint.setTypeface(buttonTitleLabelTypeface);
			textPaint.setTextSize(buttonTitleLabelFontSize);
			// Centres the title across the button and puts its baseline half a font size above the
			// bottom; with a 40-pixel button and a 16-pixel font the baseline sits 8 pixels above
			// the bottom edge.
			myDraw.drawStrokeText(canvas, buttonOffsetX + (buttonWidth - textPaint.measureText(buttonTitleLabelString)) / 2,
					buttonOffsetY + buttonHeight - buttonTitleLabelFontSize * 0.5f, buttonTitleLabelTypeface, buttonTitleLabelString,
					buttonTitleLabelFontSize, buttonTitleLabelColor0, buttonTitleLabelStroke1Width, buttonTitleLabelColor1,
					buttonTitleLabelStroke2Width, buttonTitleLabelColor2);
			if (buttonTouchedF) {
				// A translucent black fill with no strokes, drawn over the button while it is
				// pressed.
				myDraw.drawStrokeRect(canvas, buttonOffsetX, buttonOffsetY, buttonWidth, buttonHeight, 0x55000000, 0, 0x00000000, 0,
						0x00000000, 0, 0x00000000, buttonRadius);
			}
		}
	}

	public void onDestroy() {
		// reset hides the panel, so a draw or touch that arrives afterwards does nothing.
		reset();
		myDraw = null;
		delegate = null;
		appDelegate = null;
	}
}
