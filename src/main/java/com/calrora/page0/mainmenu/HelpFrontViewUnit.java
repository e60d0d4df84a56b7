/*
 * Draws the help screen's header and footer artwork, a centered title and a rounded back button,
 * and turns a tap on that button into a return to the main menu. The constructor multiplies every
 * layout constant by zoomRate once, so gameDraw and gameOnTouch work in screen pixels.
 * refreshBitmap loads the two artwork bitmaps, and gameDraw skips any that are still null.
 * gameOnTouch marks the button pressed and schedules doClick 100 ms later, and doClick calls
 * helpUnit.backToMainMenuFromHelp and clears the pressed state.
 */
package com.calrora.page0.mainmenu;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.R;
import com.calrora.custom.MyDraw;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HelpFrontViewUnit {

	private AppDelegate appDelegate;
	private HelpUnit helpUnit;
	
	/**
	 * Sizes as passed to the constructor; only finalWidth is read later, as the target width when
	 * choosing the bitmap sample size.
	 */
	private float finalWidth=0,finalHeight=0;	//設置視窗大小
	private float zoomRate=1;					//依比例縮放
	/**
	 * -1 means nothing is pressed and 0 means the back button is pressed; gameDraw darkens the
	 * button while it is 0, and doClick acts only if it is still 0.
	 */
	private short touchButtonIndex=-1;			//點擊按鍵的index
	private short buttonClickCnt=-1;			//點擊按鍵反應時間
	/**
	 * The initializer is -1, but the constructor sets 0, which is the only value for which the
	 * button is drawn and hit-tested.
	 */
	private short backButtonStatus=-1;			//backButton狀態
	
	/**
	 * These start in design units and are multiplied by zoomRate in the constructor, which also
	 * recomputes the height from scratch.
	 */
	private float BIGBACKVIEW_OFFSET_X=25;			//BIGBACKVIEW_DrawStrokeRect_OffsetX
	private float BIGBACKVIEW_OFFSET_Y=55;			//BIGBACKVIEW_DrawStrokeRect_OffsetY
	private float BIGBACKVIEW_WIDTH=270;			//BIGBACKVIEW_DrawStrokeRect_Width
	/**
	 * The initializer gives 430-55=375, but the constructor replaces this value.
	 */
	private float BIGBACKVIEW_HEIGHT=430-BIGBACKVIEW_OFFSET_Y;			//BIGBACKVIEW_DrawStrokeRect_Height
	public int backViewColor0=0xfffffff0;
	public float backViewStrokeWidth1=2.0f;
	public int backViewColor1=0xffcccccc;
	public float backViewStrokeWidth2=2.0f;
	public int backViewColor2=0xfffffff0;
	public float backViewStrokeWidth3=0.0f;
	public int backViewColor3=0x00000000;
	public float backViewRadius=10.0f;
	
	public float option_fg_0_Bitmap_OffsetX=0.0f;
	public float option_fg_0_Bitmap_OffsetY=0.0f;
	public float option_fg_0_Bitmap_Width=320.0f;		//option_fg_0 Bitmap
	public float option_fg_0_Bitmap_Height=60.0f;
	public float option_fg_1_Bitmap_OffsetX=0.0f;
	public float option_fg_1_Bitmap_OffsetY=441.0f;
	public float option_fg_1_Bitmap_Width=320.0f;		//option_fg_1 Bitmap
	public float option_fg_1_Bitmap_Height=75.0f;
	
	String titleLabelString="";						//Title Label String
	private float titleBackRectOffsetX=60;			//titleBackRectDrawStrokeRect_OffsetX
	private float titleBackRectOffsetY=10;
	private float titleBackRectWidth=200;			//titleBackRectDrawStrokeRect_Width
	private float titleBackRectHeight=36;
	private int titleBackRectColor0=0x00000000;		//titleBackRectDrawStrokeRect_Color0
	private float titleBackRectStrokeWidth1=0.0f;	//titleBackRectDrawStrokeRect_StrokeWidth1
	private int titleBackRectColor1=0x00000000;		//titleBackRectDrawStrokeRect_Color1
	private float titleBackRectStrokeWidth2=0.0f;	//titleBackRectDrawStrokeRect_StrokeWidth2
	private int titleBackRectColor2=0x00000000;		//titleBackRectDrawStrokeRect_Color2
	private float titleBackRectStrokeWidth3=0.0f;	//titleBackRectDrawStrokeRect_StrokeWidth3
	private int titleBackRectColor3=0x00000000;		//titleBackRectDrawStrokeRect_Color3
	private float titleBackRectRadius=18.0f;		//titleBackRectDrawStrokeRect_Radius
	Typeface titleLabelTypeface;	//Title Label Font
	private float titleLabelFontSize=32.0f;
	private int titleLabelColor0=0xffffffff;			
	private float titleLabelStroke1Width=3.0f;
	private int titleLabelColor1=0xff333333;
	private float titleLabelStroke2Width=0.0f;
	private int titleLabelColor2=0x00000000;
	private float titleLabelOffsetX=0.0f;			//Title Label Offset
	private float titleLabelOffsetY=0.0f;
	
	public float backButtonWidth=40.0f;					//DrawStrokeRect_Width
	public float backButtonHeight=40.0f;				//DrawStrokeRect_Height
	public float backButtonOffsetX=4.0f;			//DrawStrokeRect_OffsetX
	public float backButtonOffsetY=4.0f;			//DrawStrokeRect_OffsetY
	public int backButtonColor0=0xffffdf9c;		//DrawStrokeRect_Color0
	public float backButtonStrokeWidth1=1.0f;		//DrawStrokeRect_StrokeWidth1
	public int backButtonColor1=0xffa58242;		//DrawStrokeRect_Color1
	public float backButtonStrokeWidth2=2.0f;		//DrawStrokeRect_StrokeWidth2
	public int backButtonColor2=0xffffe739;		//DrawStrokeRect_Color2
	public float backButtonStrokeWidth3=2.0f;		//DrawStrokeRect_StrokeWidth3
	public int backButtonColor3=0xffffffff;		//DrawStrokeRect_Color3
	public float backButtonRadius=20.0f;			//DrawStrokeRect_Radius
	public float backButtonShadow2Opacity=7.0f;			//DrawStrokeRect_Shadow2Opacity
	public float backButtonShadow2OffsetX=0.0f;			//DrawStrokeRect_Shadow2OffsetX
	public float backButtonShadow2OffsetY=0.0f;			//DrawStrokeRect_Shadow2OffsetY
	public int backButtonShadow2Color=0xffffe739;			//DrawStrokeRect_Shadow2Color
	public float backButtonShadowOpacity=2.0f;			//DrawStrokeRect_ShadowOpacity
	public float backButtonShadowOffsetX=0.0f;			//DrawStrokeRect_ShadowOffsetX
	public float backButtonShadowOffsetY=1.0f;			//DrawStrokeRect_ShadowOffsetY
	public int backButtonShadowColor=0x99000000;			//DrawStrokeRect_ShadowColor

	public String backButtonTitleLabelString="";			//backButtonTitleLabel String
	Typeface backButtonTitleLabelTypeface;
	public float backButtonTitleLabelFontSize=24.0f;		//backButtonTitleLabel FontSize
	public int backButtonTitleLabelColor0=0xffffffff;
	public float backButtonTitleLabelStroke1Width=4.0f;
	public int backButtonTitleLabelColor1=0xff000000;
	public float backButtonTitleLabelStroke2Width=0.0f;
	public int backButtonTitleLabelColor2=0x00000000;
	public float backButtonTitleLabelOffsetX=0.0f;		//backButtonTitleLabel Offset
	public float backButtonTitleLabelOffsetY=0.0f;

	private Bitmap option_fg_0_Bitmap=null;
	private Bitmap option_fg_1_Bitmap=null;

	private MyDraw myDraw;
	
	public HelpFrontViewUnit(Context context,float _finalwidth,float _finalheight,float _zoomrate,HelpUnit _helpUnit,AppDelegate _appDelegate) {

		appDelegate=_appDelegate;
		helpUnit=_helpUnit;
		
		finalWidth=_finalwidth;
		finalHeight=_finalheight;
		zoomRate=_zoomrate;
		touchButtonIndex=-1;
		buttonClickCnt=-1;
		backButtonStatus=0;

		// For example, with zoomRate 2 the offsets become 50 and 110 and the width becomes 540.
		BIGBACKVIEW_OFFSET_X=BIGBACKVIEW_OFFSET_X*zoomRate;
		BIGBACKVIEW_OFFSET_Y=BIGBACKVIEW_OFFSET_Y*zoomRate;
		BIGBACKVIEW_WIDTH=BIGBACKVIEW_WIDTH*zoomRate;
		// BIGBACKVIEW_OFFSET_Y is already scaled by this point, so with zoomRate 2 the height is
		// 1006-110=896; moving this line above the scaling of the offset would subtract 55
		// instead.
		BIGBACKVIEW_HEIGHT=503*zoomRate-BIGBACKVIEW_OFFSET_Y;
		// On screens where isRetina4 is false, the height loses offset44*2, and offset44 is not
		// multiplied by zoomRate here.
		if(!appDelegate.isRetina4) {
			BIGBACKVIEW_HEIGHT=BIGBACKVIEW_HEIGHT-appDelegate.offset44*2;
		}
		backViewColor0= 0xfffffff0;
		backViewStrokeWidth1=2.0f*zoomRate;
		backViewColor1= 0xffcccccc;
		backViewStrokeWidth2=2.0f*zoomRate;
		backViewColor2= 0xfffffff0;
		backViewStrokeWidth3=0.0f*zoomRate;
		backViewColor3= 0x00000000;

		backViewRadius=10.0f*zoomRate;

		option_fg_0_Bitmap_OffsetX=0.0f*zoomRate;
		option_fg_0_Bitmap_OffsetY=0.0f*zoomRate;
		option_fg_0_Bitmap_Width=320.0f*zoomRate;		//option_fg_0 Bitmap
		option_fg_0_Bitmap_Height=60.0f*zoomRate;
		
		option_fg_1_Bitmap_OffsetX=0.0f*zoomRate;
		// The footer is placed at 441 design units and then moved up by the same offset44*2 that
		// shortens the back view, so both follow the shorter screen.
		option_fg_1_Bitmap_OffsetY=441.0f*zoomRate;
		if(!appDelegate.isRetina4) {
			option_fg_1_Bitmap_OffsetY-=appDelegate.offset44*2;
		}
		
		option_fg_1_Bitmap_Width=320.0f*zoomRate;		//option_fg_1 Bitmap
		option_fg_1_Bitmap_Height=75.0f*zoomRate;

		// This Paint is used only to measure text for centering; it is never used to draw.
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);

		
		// The title text comes from the string resource R.string.Other, so its width, and
		// therefore its centering, depends on the locale.
		titleLabelString=appDelegate.getResources().getString(R.string.Other);
		titleBackRectOffsetX=60.0f*zoomRate;
		titleBackRectOffsetY=10.0f*zoomRate;
		titleBackRectWidth=200.0f*zoomRate;
		titleBackRectHeight=36.0f*zoomRate;
		titleBackRectColor0=0x00000000;						//titleBackRectDrawStrokeRect_Color0
		titleBackRectStrokeWidth1=0.0f*zoomRate;			//titleBackRectDrawStrokeRect_StrokeWidth1
		titleBackRectColor1=0x00000000;						//titleBackRectDrawStrokeRect_Color1
		titleBackRectStrokeWidth2=0.0f*zoomRate;			//titleBackRectDrawStrokeRect_StrokeWidth2
		titleBackRectColor2=0x00000000;						//titleBackRectDrawStrokeRect_Color2
		titleBackRectStrokeWidth3=0.0f*zoomRate;			//titleBackRectDrawStrokeRect_StrokeWidth3
		titleBackRectColor3=0x00000000;						//titleBackRectDrawStrokeRect_Color3
		titleBackRectRadius=18.0f*zoomRate;					//titleBackRectDrawStrokeRect_Radius

		titleLabelTypeface=appDelegate.typeface_FONTNAME_00;
		titleLabelFontSize=32.0f*zoomRate;
		titleLabelColor0=0xffffffff;
		// This value of 4 overrides the field initializer of 3.
		titleLabelStroke1Width=4.0f*zoomRate;
		titleLabelColor1=0xff333333;
		titleLabelStroke2Width=0.0f*zoomRate;
		titleLabelColor2=0x00000000;
		titleLabelOffsetX=0.0f*zoomRate;
		titleLabelOffsetY=0.0f*zoomRate;
		// center the title horizontally within the title rect
		newPaint.setTypeface(titleLabelTypeface);
		newPaint.setTextSize(titleLabelFontSize);
		// The title is centered in the title rect and its baseline is raised by 30% of the font
		// size; at zoomRate 1 with text 80 px wide, x=60+(200-80)/2=120 and y=10+36-32*0.3=36.4.
		titleLabelOffsetX=titleBackRectOffsetX+((titleBackRectWidth-newPaint.measureText(titleLabelString))/2.0f);
		titleLabelOffsetY=titleBackRectOffsetY+titleBackRectHeight-titleLabelFontSize*0.3f;


		
		backButtonWidth=40.0f*zoomRate;					//DrawStrokeRect_Width
		backButtonHeight=40.0f*zoomRate;				//DrawStrokeRect_Height
		backButtonOffsetX=4.0f*zoomRate;			//DrawStrokeRect_OffsetX
		backButtonOffsetY=4.0f*zoomRate;			//DrawStrokeRect_OffsetY
		backButtonColor0=0xffffdf9c;		//DrawStrokeRect_Color0
		backButtonStrokeWidth1=1.0f*zoomRate;		//DrawStrokeRect_StrokeWidth1
		backButtonColor1=0xffa58242;			//DrawStrokeRect_Color1
		backButtonStrokeWidth2=2.0f*zoomRate;		//DrawStrokeRect_StrokeWidth2
		backButtonColor2=0xffffe739;		//DrawStrokeRect_Color2
		backButtonStrokeWidth3=2.0f*zoomRate;		//DrawStrokeRect_StrokeWidth3
		backButtonColor3=0xffffffff;		//DrawStrokeRect_Color3
		backButtonRadius=20.0f*zoomRate;			//DrawStrokeRect_Radius
		backButtonShadow2Opacity=7.0f*zoomRate;			//DrawStrokeRect_Shadow2Opacity
		backButtonShadow2OffsetX=0.0f*zoomRate;			//DrawStrokeRect_Shadow2OffsetX
		backButtonShadow2OffsetY=0.0f*zoomRate;			//DrawStrokeRect_Shadow2OffsetY
		backButtonShadow2Color=0xffffe739;			//DrawStrokeRect_Shadow2Color
		backButtonShadowOpacity=2.0f*zoomRate;			//DrawStrokeRect_ShadowOpacity
		backButtonShadowOffsetX=0.0f*zoomRate;			//DrawStrokeRect_ShadowOffsetX
		backButtonShadowOffsetY=1.0f*zoomRate;			//DrawStrokeRect_ShadowOffsetY
		backButtonShadowColor=0x99000000;			//DrawStrokeRect_ShadowColor

		backButtonTitleLabelString="<";			//backButtonTitleLabel String
		backButtonTitleLabelTypeface=appDelegate.typeface_FONTNAME_00;
		backButtonTitleLabelFontSize=24.0f*zoomRate;
		backButtonTitleLabelColor0=0xffffffff;
		backButtonTitleLabelStroke1Width=4.0f*zoomRate;
		backButtonTitleLabelColor1=0xff000000;
		backButtonTitleLabelStroke2Width=0.0f;
		backButtonTitleLabelColor2=0x00000000;

		newPaint.setTypeface(backButtonTitleLabelTypeface);
		newPaint.setTextSize(backButtonTitleLabelFontSize);
		// The "<" glyph is centered the same way inside the 40x40 button; at zoomRate 1 the
		// baseline is 4+40-24*0.44=33.44.
		backButtonTitleLabelOffsetX=backButtonOffsetX+((backButtonWidth-newPaint.measureText(backButtonTitleLabelString))/2.0f);
		backButtonTitleLabelOffsetY=backButtonOffsetY+backButtonHeight-backButtonTitleLabelFontSize*0.44f;
		
		// MyDraw is created last, and gameDraw needs it to be non-null.
		myDraw=new MyDraw();
	}

	/**
	 * Only ACTION_DOWN is handled, and each down first clears any pressed state. The hit test uses
	 * strict inequalities, so at zoomRate 1 only a tap with x and y both in the open range (4,44)
	 * counts. The method returns true only when the tap lands on the button.
	 */
	public boolean gameOnTouch(MotionEvent event) {
		boolean returnF=false;
		
	    if ((event.getAction()==MotionEvent.ACTION_DOWN)) {
	    	touchButtonIndex=-1;
		    buttonClickCnt=-1;
	    	if(backButtonStatus==0) {
		    	if((event.getY()>backButtonOffsetY)&&
		    		(event.getY()<(backButtonOffsetY+backButtonHeight))&&
		    		(event.getX()>backButtonOffsetX)&&
		    		(event.getX()<(backButtonOffsetX+backButtonWidth))) {
		    		touchButtonIndex=0;
			    	buttonClickCnt=2;

                    // A Handler built with no arguments binds to the calling thread's Looper, so
                    // this method must run on a thread that has one. The 100 ms delay lets
                    // gameDraw show the darkened pressed state before the screen is left.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doClick();
                        }
                    }, 100);

			    	returnF=true;
		    	}   
	    	}
	    }
	    
	    return returnF;
    }

	/**
	 * If another ACTION_DOWN lands outside the button within the 100 ms delay, touchButtonIndex is
	 * reset to -1 and this method does nothing but clear state. After onDestroy, helpUnit is null,
	 * so a pending click is also dropped.
	 */
	public void doClick() {
		
        if((touchButtonIndex==0)&&
    		(helpUnit!=null)) {
    		helpUnit.backToMainMenuFromHelp();
    	}
        
        touchButtonIndex=-1;
	    buttonClickCnt=-1;
	}

	/**
	 * Draws in this order: header, footer, title, then the back button with its pressed overlay,
	 * so later items paint over earlier ones.
	 */
	public void gameDraw(Canvas _canvas) {
		Paint gameDrawPaint = new Paint();

		if(option_fg_0_Bitmap!=null) {
			gameDrawPaint.setAlpha(255);
			// The whole source bitmap is stretched into the scaled destination rect, so
			// sample-size subsampling changes quality but not the drawn size; the int casts
			// truncate fractional pixels.
			_canvas.drawBitmap(option_fg_0_Bitmap,
					new Rect(0,0,option_fg_0_Bitmap.getWidth(),option_fg_0_Bitmap.getHeight()),
					new Rect((int)option_fg_0_Bitmap_OffsetX,(int)option_fg_0_Bitmap_OffsetY,(int)(option_fg_0_Bitmap_OffsetX+option_fg_0_Bitmap_Width),(int)(option_fg_0_Bitmap_OffsetY+option_fg_0_Bitmap_Height)),
					gameDrawPaint);
		}
		if(option_fg_1_Bitmap!=null) {
			gameDrawPaint.setAlpha(255);
			_canvas.drawBitmap(option_fg_1_Bitmap,
					new Rect(0,0,option_fg_1_Bitmap.getWidth(),option_fg_1_Bitmap.getHeight()),
					new Rect((int)option_fg_1_Bitmap_OffsetX,(int)option_fg_1_Bitmap_OffsetY,(int)(option_fg_1_Bitmap_OffsetX+option_fg_1_Bitmap_Width),(int)(option_fg_1_Bitmap_OffsetY+option_fg_1_Bitmap_Height)),
					gameDrawPaint);
		}

		//Draw Title
		myDraw.drawStrokeText(_canvas,titleLabelOffsetX,titleLabelOffsetY,titleLabelTypeface,titleLabelString,titleLabelFontSize,titleLabelColor0,titleLabelStroke1Width,titleLabelColor1,titleLabelStroke2Width,titleLabelColor2);

		if(backButtonStatus==0) {
			myDraw.drawStrokeRect3WithShadow2WithShadow(_canvas,backButtonOffsetX, backButtonOffsetY, backButtonWidth, backButtonHeight,
			backButtonColor0, backButtonStrokeWidth1, backButtonColor1, backButtonStrokeWidth2, backButtonColor2,
			backButtonStrokeWidth3, backButtonColor3, backButtonRadius,backButtonShadow2Opacity,backButtonShadow2OffsetX, backButtonShadow2OffsetY, backButtonShadow2Color,
			backButtonShadowOpacity,backButtonShadowOffsetX,backButtonShadowOffsetY,backButtonShadowColor);
			
			myDraw.drawStrokeText(_canvas,backButtonTitleLabelOffsetX,backButtonTitleLabelOffsetY,backButtonTitleLabelTypeface,backButtonTitleLabelString,backButtonTitleLabelFontSize,backButtonTitleLabelColor0,backButtonTitleLabelStroke1Width,backButtonTitleLabelColor1,backButtonTitleLabelStroke2Width,backButtonTitleLabelColor2);
			// darken the back button while it is pressed
			if(touchButtonIndex==0) {
				// The pressed overlay is a fill of 0x55000000, which is translucent black, over
				// the same rounded rect, with all stroke widths set to zero.
				myDraw.drawStrokeRect(_canvas,backButtonOffsetX, backButtonOffsetY, backButtonWidth, backButtonHeight,
						0x55000000,0, 0x00000000, 0, 0x00000000,0, 0x00000000, backButtonRadius);
			}
		}
	}
	
	/**
	 * Recycles each bitmap unless it is already recycled and nulls the field, so a second call
	 * finds nothing to release and gameDraw stops drawing it.
	 */
	public void clearBitmap() {
		if(option_fg_0_Bitmap!=null) {
			if(!option_fg_0_Bitmap.isRecycled()) {
				option_fg_0_Bitmap.recycle();
			}
			option_fg_0_Bitmap=null;
		}
		if(option_fg_1_Bitmap!=null) {
			if(!option_fg_1_Bitmap.isRecycled()) {
				option_fg_1_Bitmap.recycle();
			}
			option_fg_1_Bitmap=null;
		}
	}
	
	/**
	 * Old bitmaps are released first, so a failed load leaves the field null, and gameDraw simply
	 * skips it. After onDestroy, appDelegate is null and nothing is loaded.
	 */
	public void refreshBitmap() {

		clearBitmap();
		
		if(appDelegate!=null) {
			AssetManager am = appDelegate.getAssets();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The bounds pass fills only outWidth and outHeight without allocating pixels; opt2
			// does the real decode.
			opt.inJustDecodeBounds = true;
			BitmapFactory.Options opt2=new BitmapFactory.Options();
			opt2.inJustDecodeBounds=false;
			// The purgeable and input-shareable flags let the platform drop and re-decode pixel
			// data under memory pressure on releases that honor them.
			opt2.inPurgeable=true;
			opt2.inInputShareable=true;
			InputStream is;
			
			try {
			    is=am.open("png/MainMenu/option_fg_0.png");
			    BitmapFactory.decodeStream(new BufferedInputStream(is), null, opt);
			    // The bounds pass read the stream; the full decode starts again from its start.
			    is.reset();
				// The source width from the bounds pass and the screen width feed getBitmapScale,
				// and its result becomes inSampleSize for the full decode.
				int scale = appDelegate.getBitmapScale(opt.outWidth,finalWidth);
				opt2.inSampleSize =scale;
			    // The full decode reads the raw asset stream, not the buffered wrapper used for
			    // the bounds pass. An IOException is swallowed, which leaves the field null.
			    option_fg_0_Bitmap=BitmapFactory.decodeStream(is,null,opt2);
			    is.close();
			} catch(IOException e) {
				
			}
			
			try {
			    // Same steps for the footer; opt is reused, and its outWidth is overwritten by
			    // this second bounds pass before it is read.
			    is=am.open("png/MainMenu/option_fg_1.png");
			    BitmapFactory.decodeStream(new BufferedInputStream(is), null, opt);
			    is.reset();
				int scale = appDelegate.getBitmapScale(opt.outWidth,finalWidth);
				opt2.inSampleSize =scale;
			    option_fg_1_Bitmap=BitmapFactory.decodeStream(is,null,opt2);
			    is.close();
			} catch(IOException e) {
				
			}
		}
	}

	/**
	 * Releases the bitmaps and drops references. After this, a queued doClick is harmless and
	 * refreshBitmap does nothing, but gameDraw would fail because myDraw is null.
	 */
	public void onDestroy() {
		clearBitmap();
		myDraw=null;
		helpUnit=null;
		appDelegate=null;
	}
}
