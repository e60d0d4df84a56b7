package com.calrora.page0.mainmenu;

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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainMenuBackViewUnit {
    
    public float finalWidth = 0, finalHeight = 0;
    /**
     * Multiplier that turns the design-unit sizes and offsets below into pixels. At 1.5 the
     * 110-unit button width becomes 165.
     */
    public float zoomRate = 1;
    /**
     * Opacity of the black layer drawn last in gameDraw. It is 255 after construction, so the menu
     * starts fully covered, and this class never lowers it. Values above 255 are drawn as 255 and
     * values of 0 or below skip the layer.
     */
    public int fadeFrontViewAlpha = 0;
    /**
     * Pressed button: -1 means none, 0 start, 1 other, 2 more-app and 10 the image button.
     * gameOnTouch sets it, gameDraw reads it for the press overlay, and doClick reads it and then
     * resets it.
     */
    private short touchButtonIndex = -1;
    private short buttonClickCnt = -1;
    /**
     * A button is hit-tested and drawn only while its status is 0. In this class they are only
     * ever set to 0, in the constructor.
     */
    private short startButtonStatus = -1;
    private short otherButtonStatus = -1;
    private short moreAppButtonStatus = -1;
    private short ckButtonStatus = -1;

    /**
     * Geometry and outer shadow shared by the three text buttons. The initial values are in design
     * units and are replaced by zoomRate-scaled values in the constructor.
     */
    public float buttonWidth = 110, buttonHeight = 36, buttonRadius = 18;
    public float buttonShadowOpacity = 2, buttonShadowOffsetX = 0, buttonShadowOffsetY = 1;
    public int buttonShadowColor = 0x99000000;

    /**
     * Start-button style. gameDraw passes these to MyDraw in this order: fill, three stroke
     * width/colour pairs, then an inner shadow and the shared outer shadow. The Y initializer is
     * replaced by the constructor's computed position.
     */
    public float startButtonOffsetX = 105, startButtonOffsetY = 304;
    public int startButtonColor0 = 0xffffdf9c;
    public float startButtonStrokeWidth1 = 1;
    public int startButtonColor1 = 0xffa58242;
    public float startButtonStrokeWidth2 = 2;
    public int startButtonColor2 = 0xffffe739;
    public float startButtonStrokeWidth3 = 2;
    public int startButtonColor3 = 0xffffffff;
    public float startButtonShadow2Opacity = 7, startButtonShadow2OffsetX = 0, startButtonShadow2OffsetY = 0;
    public int startButtonShadow2Color = 0xffffe739;
    public String startButtonTitleLabelString = "";
    public float startButtonTitleLabelFontSize = 24;
    public int startButtonTitleLabelColor0 = 0xffffffff;
    public float startButtonTitleLabelStroke1Width = 4;
    public int startButtonTitleLabelColor1 = 0xff000000;
    public float startButtonTitleLabelStroke2Width = 0;
    public int startButtonTitleLabelColor2 = 0x00000000;
    /**
     * Top-left of the rounded rectangle is in the button offsets above, while these are the
     * baseline start of the label text, computed in the constructor.
     */
    public float startButtonTitleLabelOffsetX = 0, startButtonTitleLabelOffsetY = 0;

    /**
     * Same style set as the start button, kept separately so each button can be restyled alone.
     */
    public float otherButtonOffsetX = 105, otherButtonOffsetY = 304;
    public int otherButtonColor0 = 0xffffdf9c;
    public float otherButtonStrokeWidth1 = 1;
    public int otherButtonColor1 = 0xffa58242;
    public float otherButtonStrokeWidth2 = 2;
    public int otherButtonColor2 = 0xffffe739;
    public float otherButtonStrokeWidth3 = 2;
    public int otherButtonColor3 = 0xffffffff;
    public float otherButtonShadow2Opacity = 7, otherButtonShadow2OffsetX = 0, otherButtonShadow2OffsetY = 0;
    public int otherButtonShadow2Color = 0xffffe739;
    public String otherButtonTitleLabelString = "";
    public float otherButtonTitleLabelFontSize = 24;
    public int otherButtonTitleLabelColor0 = 0xffffffff;
    public float otherButtonTitleLabelStroke1Width = 4;
    public int otherButtonTitleLabelColor1 = 0xff000000;
    public float otherButtonTitleLabelStroke2Width = 0;
    public int otherButtonTitleLabelColor2 = 0x00000000;
    public float otherButtonTitleLabelOffsetX = 0, otherButtonTitleLabelOffsetY = 0;

    public float moreAppButtonOffsetX = 105, moreAppButtonOffsetY = 304;
    public int moreAppButtonColor0 = 0xffffdf9c;
    public float moreAppButtonStrokeWidth1 = 1;
    public int moreAppButtonColor1 = 0xffa58242;
    public float moreAppButtonStrokeWidth2 = 2;
    public int moreAppButtonColor2 = 0xffffe739;
    public float moreAppButtonStrokeWidth3 = 2;
    public int moreAppButtonColor3 = 0xffffffff;
    public float moreAppButtonShadow2Opacity = 7, moreAppButtonShadow2OffsetX = 0, moreAppButtonShadow2OffsetY = 0;
    public int moreAppButtonShadow2Color = 0xffffe739;
    public String moreAppButtonTitleLabelString = "";
    public float moreAppButtonTitleLabelFontSize = 24;
    public int moreAppButtonTitleLabelColor0 = 0xffffffff;
    public float moreAppButtonTitleLabelStroke1Width = 4;
    public int moreAppButtonTitleLabelColor1 = 0xff000000;
    public float moreAppButtonTitleLabelStroke2Width = 0;
    public int moreAppButtonTitleLabelColor2 = 0x00000000;
    public float moreAppButtonTitleLabelOffsetX = 0, moreAppButtonTitleLabelOffsetY = 0;

    /**
     * Square image button, sized separately from the text buttons and hit-tested with its own
     * width and height.
     */
    public float ckButtonWidth = 48, ckButtonHeight = 48, ckButtonRadius = 8;
    public float ckButtonShadowOpacity = 2, ckButtonShadowOffsetX = 0, ckButtonShadowOffsetY = 1;
    public float ckButtonOffsetX = 269, ckButtonOffsetY = 379;

    /**
     * Bottom text line. Its colour starts transparent and gets its visible values in the
     * constructor.
     */
    public String copyrightLabelString = "";
    private float copyrightLabelFontSize = 12;
    private int copyrightLabelColor0 = 0x00000000;
    private float copyrightLabelStroke1Width = 2;
    private int copyrightLabelColor1 = 0xff000000;
    private float copyrightLabelStroke2Width = 0;
    private int copyrightLabelColor2 = 0x00000000;
    private float copyrightLabelOffsetX = 0, copyrightLabelOffsetY = 0;
    
    int copyrightLabelShadowColor = 0xff777777;
    float copyrightLabelShadowOpacity = 1, copyrightLabelShadowOffsetX = 0, copyrightLabelShadowOffsetY = 1;

    // Big Bitmap
    // Background
    private Bitmap backGroundBitmap = null;
    /**
     * Full-screen overlay drawn over the background with the same destination rectangle. Its file
     * is picked by locale in refreshBitmap.
     */
    private Bitmap logoBitmap = null;
    private Bitmap ckButtonBitmap = null;

    /**
     * Source of resources, assets, fonts, layout flags and the bitmap scale. It is set to null by
     * onDestroy, and gameDraw then draws nothing.
     */
    private AppDelegate appDelegate = null;
    private MainMenuViewController mainMenuViewController = null;

    // Draw
    private MyDraw myDraw = null;
    
    Typeface startButtonTitleLabelTypeface, otherButtonTitleLabelTypeface, moreAppButtonTitleLabelTypeface, copyrightLabelTypeface;

    /**
     * appDelegate must be stored first, because the layout flags, string resources, fonts and
     * refreshBitmap below all read it. myDraw is created last, so gameDraw needs the constructor
     * to have returned.
     */
    public MainMenuBackViewUnit(float _finalwidth, float _finalheight, float _zoomrate, MainMenuViewController _mainMenuViewController,
            AppDelegate _appDelegate) {
        appDelegate = _appDelegate;
        mainMenuViewController = _mainMenuViewController;
        finalWidth = _finalwidth;
        finalHeight = _finalheight;
        zoomRate = _zoomrate;
        fadeFrontViewAlpha = 255;
        touchButtonIndex = -1;
        buttonClickCnt = -1;
        // Status 0 turns on both hit testing and drawing for each button.
        startButtonStatus = 0;
        otherButtonStatus = 0;
        moreAppButtonStatus = 0;
        ckButtonStatus = 0;

        // Normal Button
        buttonWidth = 110 * zoomRate;
        buttonHeight = 36 * zoomRate;
        buttonRadius = 18 * zoomRate;
        buttonShadowOpacity = 2 * zoomRate;
        buttonShadowOffsetX = 0 * zoomRate;
        buttonShadowOffsetY = 1 * zoomRate;
        buttonShadowColor = 0x99000000;

        // Scratch Paint used only to measure label widths, with each label's own typeface and
        // size, so the centring below matches the drawn text.
        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        startButtonOffsetX = 105 * zoomRate;
        // The three text buttons sit 54 units apart (359, 413, 467), in one column at x = 105.
        startButtonOffsetY = 359 * zoomRate;
        if (!appDelegate.isRetina4) {
            // Without isRetina4 the layout moves up by offset44, added in pixels with no zoomRate
            // factor, plus 11, 22 and 33 units for the three buttons. This closes the gap to 43
            // units; at zoomRate 1 the start button lands at 348 - offset44.
            startButtonOffsetY -= appDelegate.offset44 + 11 * zoomRate;
        }
        startButtonColor0 = 0xffffdf9c;
        startButtonStrokeWidth1 = 1 * zoomRate;
        startButtonColor1 = 0xffa58242;
        startButtonStrokeWidth2 = 2 * zoomRate;
        startButtonColor2 = 0xffffe739;
        startButtonStrokeWidth3 = 2 * zoomRate;
        startButtonColor3 = 0xffffffff;
        startButtonShadow2Opacity = 7 * zoomRate;
        startButtonShadow2OffsetX = 0 * zoomRate;
        startButtonShadow2OffsetY = 0 * zoomRate;
        startButtonShadow2Color = 0xffffe739;
        startButtonTitleLabelString = appDelegate.getResources().getString(R.string.Start);
        startButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
        startButtonTitleLabelFontSize = 24 * zoomRate;
        startButtonTitleLabelColor0 = 0xffffffff;
        startButtonTitleLabelStroke1Width = 4 * zoomRate;
        startButtonTitleLabelColor1 = 0xff000000;
        startButtonTitleLabelStroke2Width = 0;
        startButtonTitleLabelColor2 = 0x00000000;
        tempPaint.setTypeface(startButtonTitleLabelTypeface);
        tempPaint.setTextSize(startButtonTitleLabelFontSize);
        // Centres the label in the button. At zoomRate 1 with a 50-pixel-wide title: 105 + (110 -
        // 50) / 2 = 135.
        startButtonTitleLabelOffsetX = startButtonOffsetX + (buttonWidth - tempPaint.measureText(startButtonTitleLabelString)) / 2;
        // Baseline sits 0.38 of the font size above the button's bottom edge. At zoomRate 1: 359 +
        // 36 - 24 * 0.38 = 385.88.
        startButtonTitleLabelOffsetY = startButtonOffsetY + buttonHeight - startButtonTitleLabelFontSize * 0.38f;

        otherButtonOffsetX = 105 * zoomRate;
        otherButtonOffsetY = 413 * zoomRate;
        if (!appDelegate.isRetina4) {
            // Second button's extra upward shift is 22 units, twice the start button's, so the
            // spacing shrinks along with the offset.
            otherButtonOffsetY -= appDelegate.offset44 + 22 * zoomRate;
        }
        otherButtonColor0 = 0xffffdf9c;
        otherButtonStrokeWidth1 = 1 * zoomRate;
        otherButtonColor1 = 0xffa58242;
        otherButtonStrokeWidth2 = 2 * zoomRate;
        otherButtonColor2 = 0xffffe739;
        otherButtonStrokeWidth3 = 2 * zoomRate;
        otherButtonColor3 = 0xffffffff;
        otherButtonShadow2Opacity = 7 * zoomRate;
        otherButtonShadow2OffsetX = 0 * zoomRate;
        otherButtonShadow2OffsetY = 0 * zoomRate;
        otherButtonShadow2Color = 0xffffe739;
        otherButtonTitleLabelString = appDelegate.getResources().getString(R.string.Other);
        otherButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
        otherButtonTitleLabelFontSize = 24 * zoomRate;
        otherButtonTitleLabelColor0 = 0xffffffff;
        otherButtonTitleLabelStroke1Width = 4 * zoomRate;
        otherButtonTitleLabelColor1 = 0xff000000;
        otherButtonTitleLabelStroke2Width = 0;
        otherButtonTitleLabelColor2 = 0x00000000;
        tempPaint.setTypeface(otherButtonTitleLabelTypeface);
        tempPaint.setTextSize(otherButtonTitleLabelFontSize);
        otherButtonTitleLabelOffsetX = otherButtonOffsetX + (buttonWidth - tempPaint.measureText(otherButtonTitleLabelString)) / 2;
        otherButtonTitleLabelOffsetY = otherButtonOffsetY + buttonHeight - otherButtonTitleLabelFontSize * 0.38f;

        moreAppButtonOffsetX = 105 * zoomRate;
        moreAppButtonOffsetY = 467 * zoomRate;
        if (!appDelegate.isRetina4) {
            moreAppButtonOffsetY -= appDelegate.offset44 + 33 * zoomRate;
        }
        moreAppButtonColor0 = 0xffffdf9c;
        moreAppButtonStrokeWidth1 = 1 * zoomRate;
        moreAppButtonColor1 = 0xffa58242;
        moreAppButtonStrokeWidth2 = 2 * zoomRate;
        moreAppButtonColor2 = 0xffffe739;
        moreAppButtonStrokeWidth3 = 2 * zoomRate;
        moreAppButtonColor3 = 0xffffffff;
        moreAppButtonShadow2Opacity = 7 * zoomRate;
        moreAppButtonShadow2OffsetX = 0 * zoomRate;
        moreAppButtonShadow2OffsetY = 0 * zoomRate;
        moreAppButtonShadow2Color = 0xffffe739;
        // Unlike the other two titles this one is a fixed string, not a string resource, so it is
        // not localised.
        moreAppButtonTitleLabelString = "More App";
        moreAppButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
        moreAppButtonTitleLabelFontSize = 24 * zoomRate;
        moreAppButtonTitleLabelColor0 = 0xffffffff;
        moreAppButtonTitleLabelStroke1Width = 4 * zoomRate;
        moreAppButtonTitleLabelColor1 = 0xff000000;
        moreAppButtonTitleLabelStroke2Width = 0;
        moreAppButtonTitleLabelColor2 = 0x00000000;
        tempPaint.setTypeface(moreAppButtonTitleLabelTypeface);
        tempPaint.setTextSize(moreAppButtonTitleLabelFontSize);
        // Measured with the same shared font, so a longer title gets a smaller left margin and can
        // overflow if wider than buttonWidth.
        moreAppButtonTitleLabelOffsetX = moreAppButtonOffsetX + (buttonWidth - tempPaint.measureText(moreAppButtonTitleLabelString)) / 2;
        moreAppButtonTitleLabelOffsetY = moreAppButtonOffsetY + buttonHeight - moreAppButtonTitleLabelFontSize * 0.38f;

        ckButtonWidth = 48 * zoomRate;
        ckButtonHeight = 48 * zoomRate;
        ckButtonRadius = 8 * zoomRate;
        ckButtonShadowOpacity = 2 * zoomRate;
        ckButtonShadowOffsetX = 0 * zoomRate;
        ckButtonShadowOffsetY = 1 * zoomRate;
        ckButtonOffsetX = 269 * zoomRate;
        // Shares the more-app button's 467-unit row, placed to its right at 269 units.
        ckButtonOffsetY = 467 * zoomRate;
        if (!appDelegate.isRetina4) {
            // Here offset44 is subtracted twice and no zoom-scaled extra is taken off, unlike the
            // text buttons.
            ckButtonOffsetY -= appDelegate.offset44 * 2;
        }

        copyrightLabelString = "Version " + "1.0.2" + "   " + "\u00a9" + "2014 Sample Studio Co.";
        // Shown as white text with a grey outline over a black drop shadow, in the platform's
        // default bold face.
        copyrightLabelTypeface = Typeface.DEFAULT_BOLD;
        copyrightLabelFontSize = 12 * zoomRate;
        copyrightLabelColor0 = 0xffffffff;
        copyrightLabelStroke1Width = 2 * zoomRate;
        copyrightLabelColor1 = 0xff333333;
        copyrightLabelStroke2Width = 0 * zoomRate;
        copyrightLabelColor2 = 0xff000000;
        tempPaint.setTypeface(copyrightLabelTypeface);
        tempPaint.setTextSize(copyrightLabelFontSize);
        // Centred on the whole canvas width rather than on a button.
        copyrightLabelOffsetX = (finalWidth - tempPaint.measureText(copyrightLabelString)) / 2;
        // Baseline 14 units above the canvas bottom.
        copyrightLabelOffsetY = finalHeight - 14 * zoomRate;
        copyrightLabelShadowColor = 0xff000000;
        copyrightLabelShadowOpacity = 2 * zoomRate;
        copyrightLabelShadowOffsetX = 0 * zoomRate;
        copyrightLabelShadowOffsetY = 1 * zoomRate;

        // 1.取得 Bitmap
        refreshBitmap();

        // 3.對Draw設置...
        myDraw = new MyDraw();
    }

    /**
     * Recycles each bitmap not already recycled and drops the reference, so repeated calls and a
     * later refreshBitmap are both fine.
     */
    public void clearBitmap() {
        if (backGroundBitmap != null) {
            if (!backGroundBitmap.isRecycled()) {
                backGroundBitmap.recycle();
            }
            backGroundBitmap = null;
        }
        if (logoBitmap != null) {
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
            }
            logoBitmap = null;
        }
        if (ckButtonBitmap != null) {
            if (!ckButtonBitmap.isRecycled()) {
                ckButtonBitmap.recycle();
            }
            ckButtonBitmap = null;
        }
    }

    /**
     * Reloads all three bitmaps. It frees the old ones first so a second call does not hold two
     * copies.
     */
    public void refreshBitmap() {
        clearBitmap();

        // 1.取得正式的 Bitmap
        AssetManager am = appDelegate.getAssets();
        InputStream is = null;
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // First pass reads only the image size into o.outWidth and allocates no pixels.
        o.inJustDecodeBounds = true;
        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inJustDecodeBounds = false;
        // Second-pass options, reused for all three images: 16-bit pixels with no alpha channel
        // and the same inSampleSize.
        o2.inPreferredConfig = Bitmap.Config.RGB_565;
        o2.inPurgeable = true;
        o2.inInputShareable = true;
        // Sample size 1 keeps full resolution if appDelegate is null.
        int scale = 1;
        try {
            is = am.open("png/MainMenu/main_bg.jpg");
            BitmapFactory.decodeStream(new BufferedInputStream(is), null, o);
            // The bounds pass read the stream; the full decode starts again from its start.
            is.reset();
            if (appDelegate != null) {
                // Sample size chosen from the background's decoded width against the canvas width.
                // The logo and icon below reuse it, so they are sub-sampled by the same factor.
                scale = appDelegate.getBitmapScale(o.outWidth, finalWidth);
            }
            o2.inSampleSize = scale;
            backGroundBitmap = BitmapFactory.decodeStream(is, null, o2);
            is.close();
            String languageString = appDelegate.getLocaleLanguage();
            // Exact language-region tags pick the logo, with both Traditional Chinese regions
            // sharing one file. Any other tag, including plain "ja" or "zh", falls back to the
            // English file.
            if (languageString.equals("ja-JP")) {
                is = am.open("png/MainMenu/main_logo_ja.png");
            } else if (languageString.equals("zh-TW") || languageString.equals("zh-HK")) {
                is = am.open("png/MainMenu/main_logo_tw.png");
            } else if (languageString.equals("zh-CN")) {
                is = am.open("png/MainMenu/main_logo_cn.png");
            } else {
                is = am.open("png/MainMenu/main_logo_en.png");
            }
            // If an asset fails to open, the IOException skips the remaining loads and leaves
            // those bitmaps null. gameDraw then skips them.
            logoBitmap = BitmapFactory.decodeStream(is, null, o2);
            is.close();
            is = am.open("png/Icon_ck@2x.png");
            ckButtonBitmap = BitmapFactory.decodeStream(is, null, o2);
            is.close();
        } catch (IOException e) {
        }
    }

    // OnTouch Events
    public boolean gameOnTouch(MotionEvent event) {
        // Reports whether the down event hit a button. Every other action returns false with no
        // state change.
        boolean returnF = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new press clears the previous selection before testing, so a miss removes any
            // press overlay still showing.
            touchButtonIndex = -1;
            buttonClickCnt = -1;
            if (startButtonStatus == 0) {
                // Strict comparisons exclude the exact edge pixels. The buttons are tested in a
                // fixed order and the first hit returns, so only one button is selected per press.
                if ((event.getY() > startButtonOffsetY) && (event.getY() < (startButtonOffsetY + buttonHeight))
                        && (event.getX() > startButtonOffsetX) && (event.getX() < (startButtonOffsetX + buttonWidth))) {
                    touchButtonIndex = 0;
                    buttonClickCnt = 2;
                    // doClick runs about 100 ms later on this thread's looper, which leaves time
                    // for gameDraw to show the darkened press.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doClick();
                        }
                    }, 100);
                    returnF = true;
                    return returnF;
                }
            }
            // Reached only when the start button was inactive or missed.
            if (otherButtonStatus == 0) {
                if ((event.getY() > otherButtonOffsetY) && (event.getY() < (otherButtonOffsetY + buttonHeight))
                        && (event.getX() > otherButtonOffsetX) && (event.getX() < (otherButtonOffsetX + buttonWidth))) {
                    touchButtonIndex = 1;
                    buttonClickCnt = 2;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doClick();
                        }
                    }, 100);
                    returnF = true;
                    return returnF;
                }
            }

            if (moreAppButtonStatus == 0) {
                if ((event.getY() > moreAppButtonOffsetY) && (event.getY() < (moreAppButtonOffsetY + buttonHeight))
                        && (event.getX() > moreAppButtonOffsetX) && (event.getX() < (moreAppButtonOffsetX + buttonWidth))) {
                    touchButtonIndex = 2;
                    buttonClickCnt = 2;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doClick();
                        }
                    }, 100);
                    returnF = true;
                    return returnF;
                }
            }

            if (ckButtonStatus == 0) {
                // Hit area is the scaled 48-unit square, the same rectangle the icon is drawn
                // into.
                if ((event.getY() > ckButtonOffsetY) && (event.getY() < (ckButtonOffsetY + ckButtonHeight))
                        && (event.getX() > ckButtonOffsetX) && (event.getX() < (ckButtonOffsetX + ckButtonWidth))) {
                    touchButtonIndex = 10;
                    buttonClickCnt = 2;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doClick();
                        }
                    }, 100);
                    returnF = true;
                    return returnF;
                }
            }
        }
        return returnF;
    }

    /**
     * Acts on touchButtonIndex as it is when the delayed call runs, not when it was posted. A
     * press that arrives within the 100 ms changes which action, if any, is taken.
     */
    public void doClick() {
        if (touchButtonIndex == 0) {
            // After onDestroy the controller is null, so a delayed call still pending does
            // nothing.
            if (mainMenuViewController != null)
                mainMenuViewController.readyGoToGame0();
        } else if (touchButtonIndex == 1) {
            if (mainMenuViewController != null)
                mainMenuViewController.goToOther();
        } else if (touchButtonIndex == 2) {
            if (mainMenuViewController != null)
                mainMenuViewController.goToMoreApp();
        } else if (touchButtonIndex == 10) {
            if (mainMenuViewController != null)
                mainMenuViewController.goToCK();
        }

        // Clearing here removes the press overlay on the next gameDraw.
        touchButtonIndex = -1;
        buttonClickCnt = -1;
    }

    // Update & Draw
    public void gameDraw(Canvas canvas) {
        // Draw on canvas
        if (appDelegate != null) {
            // Wipes the canvas to transparent before each frame, since every layer below is drawn
            // over it.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint tempPaint = new Paint();

            // 1.Draw Background
            if (backGroundBitmap != null) {
                tempPaint.setAlpha(255);
                // The image is stretched to finalWidth by isRetina4Height. Without isRetina4 the
                // same rectangle is moved up by offset44, so its top offset44 rows fall above the
                // canvas.
                if (!appDelegate.isRetina4)
                    canvas.drawBitmap(backGroundBitmap, new Rect(0, 0, backGroundBitmap.getWidth(), backGroundBitmap.getHeight()), new Rect(0,
                            (int) (0 - appDelegate.offset44), (int) finalWidth, (int) (appDelegate.isRetina4Height - appDelegate.offset44)), tempPaint);
                else
                    canvas.drawBitmap(backGroundBitmap, new Rect(0, 0, backGroundBitmap.getWidth(), backGroundBitmap.getHeight()), new Rect(0, 0,
                            (int) finalWidth, (int) appDelegate.isRetina4Height), tempPaint);
            }

            // logo
            if (logoBitmap != null) {
                // Drawn with the same destination as the background, so the logo image covers the
                // full screen area.
                tempPaint.setAlpha(255);
                if (!appDelegate.isRetina4)
                    canvas.drawBitmap(logoBitmap, new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight()), new Rect(0,
                            (int) (0 - appDelegate.offset44), (int) finalWidth, (int) (appDelegate.isRetina4Height - appDelegate.offset44)), tempPaint);
                else
                    canvas.drawBitmap(logoBitmap, new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight()), new Rect(0, 0, (int) finalWidth,
                            (int) appDelegate.isRetina4Height), tempPaint);
            }

            // Start Button
            if (startButtonStatus == 0) {
                // Button body first, then its label, then the press overlay, so the overlay
                // darkens both.
                myDraw.drawStrokeRect3WithShadow2WithShadow(canvas, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight, startButtonColor0,
                        startButtonStrokeWidth1, startButtonColor1, startButtonStrokeWidth2, startButtonColor2, startButtonStrokeWidth3, startButtonColor3,
                        buttonRadius, startButtonShadow2Opacity, startButtonShadow2OffsetX, startButtonShadow2OffsetY, startButtonShadow2Color,
                        buttonShadowOpacity, buttonShadowOffsetX, buttonShadowOffsetY, buttonShadowColor);
                myDraw.drawStrokeText(canvas, startButtonTitleLabelOffsetX, startButtonTitleLabelOffsetY, startButtonTitleLabelTypeface,
                        startButtonTitleLabelString, startButtonTitleLabelFontSize, startButtonTitleLabelColor0, startButtonTitleLabelStroke1Width,
                        startButtonTitleLabelColor1, startButtonTitleLabelStroke2Width, startButtonTitleLabelColor2);
                // Black at alpha 0x55, about a third opaque, with zero stroke widths. It fills
                // only the rounded button shape while this button is the pressed one.
                if (touchButtonIndex == 0)
                    myDraw.drawStrokeRect(canvas, startButtonOffsetX, startButtonOffsetY, buttonWidth, buttonHeight, 0x55000000, 0, 0x00000000, 0,
                            0x00000000, 0, 0x00000000, buttonRadius);
            }

            // Other Button
            if (otherButtonStatus == 0) {
                myDraw.drawStrokeRect3WithShadow2WithShadow(canvas, otherButtonOffsetX, otherButtonOffsetY, buttonWidth, buttonHeight, otherButtonColor0,
                        otherButtonStrokeWidth1, otherButtonColor1, otherButtonStrokeWidth2, otherButtonColor2, otherButtonStrokeWidth3, otherButtonColor3,
                        buttonRadius, otherButtonShadow2Opacity, otherButtonShadow2OffsetX, otherButtonShadow2OffsetY, otherButtonShadow2Color,
                        buttonShadowOpacity, buttonShadowOffsetX, buttonShadowOffsetY, buttonShadowColor);
                myDraw.drawStrokeText(canvas, otherButtonTitleLabelOffsetX, otherButtonTitleLabelOffsetY, otherButtonTitleLabelTypeface,
                        otherButtonTitleLabelString, otherButtonTitleLabelFontSize, otherButtonTitleLabelColor0, otherButtonTitleLabelStroke1Width,
                        otherButtonTitleLabelColor1, otherButtonTitleLabelStroke2Width, otherButtonTitleLabelColor2);
                if (touchButtonIndex == 1)
                    myDraw.drawStrokeRect(canvas, otherButtonOffsetX, otherButtonOffsetY, buttonWidth, buttonHeight, 0x55000000, 0, 0x00000000, 0,
                            0x00000000, 0, 0x00000000, buttonRadius);
            }

            // More App Button
            if (moreAppButtonStatus == 0) {
                myDraw.drawStrokeRect3WithShadow2WithShadow(canvas, moreAppButtonOffsetX, moreAppButtonOffsetY, buttonWidth, buttonHeight,
                        moreAppButtonColor0, moreAppButtonStrokeWidth1, moreAppButtonColor1, moreAppButtonStrokeWidth2, moreAppButtonColor2,
                        moreAppButtonStrokeWidth3, moreAppButtonColor3, buttonRadius, moreAppButtonShadow2Opacity, moreAppButtonShadow2OffsetX,
                        moreAppButtonShadow2OffsetY, moreAppButtonShadow2Color, buttonShadowOpacity, buttonShadowOffsetX, buttonShadowOffsetY, buttonShadowColor);
                myDraw.drawStrokeText(canvas, moreAppButtonTitleLabelOffsetX, moreAppButtonTitleLabelOffsetY, moreAppButtonTitleLabelTypeface,
                        moreAppButtonTitleLabelString, moreAppButtonTitleLabelFontSize, moreAppButtonTitleLabelColor0, moreAppButtonTitleLabelStroke1Width,
                        moreAppButtonTitleLabelColor1, moreAppButtonTitleLabelStroke2Width, moreAppButtonTitleLabelColor2);
                if (touchButtonIndex == 2)
                    myDraw.drawStrokeRect(canvas, moreAppButtonOffsetX, moreAppButtonOffsetY, buttonWidth, buttonHeight, 0x55000000, 0, 0x00000000, 0,
                            0x00000000, 0, 0x00000000, buttonRadius);
            }

            // CK Button
            if (ckButtonStatus == 0) {
                if (ckButtonBitmap != null) {
                    tempPaint.setAlpha(255);
                    // Destination corners are cut to whole pixels before being stored in the
                    // RectF.
                    myDraw.drawBitmapWithShadow(canvas, ckButtonBitmap, new Rect(0, 0, ckButtonBitmap.getWidth(), ckButtonBitmap.getHeight()), new RectF(
                            (int) ckButtonOffsetX, (int) ckButtonOffsetY, (int) (ckButtonOffsetX + ckButtonWidth), (int) (ckButtonOffsetY + ckButtonHeight)),
                            ckButtonRadius, ckButtonShadowOpacity, ckButtonShadowOffsetX, ckButtonShadowOffsetY, 0x99000000);
                }
                if (touchButtonIndex == 10)
                    myDraw.drawStrokeRect(canvas, ckButtonOffsetX, ckButtonOffsetY, ckButtonWidth, ckButtonHeight, 0x55000000, 0, 0x00000000, 0, 0x00000000,
                            0, 0x00000000, ckButtonRadius);
            }

            // Drawn whether or not any button is active. The shadow opacity is truncated to an
            // int, so at zoomRate 1.25 the value 2.5 becomes 2.
            myDraw.drawShadowStrokeText(canvas, copyrightLabelOffsetX, copyrightLabelOffsetY, copyrightLabelTypeface, copyrightLabelString,
                    copyrightLabelFontSize, copyrightLabelColor0, copyrightLabelStroke1Width, copyrightLabelColor1, copyrightLabelStroke2Width,
                    copyrightLabelColor2, copyrightLabelShadowColor, (int) copyrightLabelShadowOpacity, copyrightLabelShadowOffsetX,
                    copyrightLabelShadowOffsetY);

            // Fade
            if (fadeFrontViewAlpha > 0) {
                tempPaint.setColor(Color.BLACK);
                // Caps the alpha at 255, because Paint expects 0 to 255.
                if (fadeFrontViewAlpha > 255)
                    tempPaint.setAlpha(255);
                else
                    tempPaint.setAlpha(fadeFrontViewAlpha);
                canvas.drawRect(0, 0, finalWidth, finalHeight, tempPaint);
            }
        }
    }

    /**
     * Bitmaps are recycled here. With appDelegate and the controller set to null, later gameDraw
     * calls return without drawing and pending doClick calls do nothing.
     */
    public void onDestroy() {
        myDraw = null;
        clearBitmap();

        mainMenuViewController = null;
        appDelegate = null;
    }
}
