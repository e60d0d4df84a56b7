/*
 * Paints the fixed backdrop of the help page: the shared option background bitmap stretched over
 * the whole view, then one rounded panel with a double stroke. The constructor fixes the geometry,
 * and gameDraw only repaints it. gameDraw does nothing once onDestroy has cleared appDelegate.
 */
package com.calrora.page0.mainmenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.custom.MyDraw;

/**
 * Back layer of the help page: the option background picture and the big panel under the scroll
 * and front layers. Sizes are 320-wide design units multiplied by zoomRate.
 */
public class HelpBackViewUnit {

	private AppDelegate appDelegate;

	private float finalWidth=0,finalHeight=0;
	private float zoomRate=1;

	private float BIGBACKVIEW_OFFSET_X=25;
	private float BIGBACKVIEW_OFFSET_Y=55;
	private float BIGBACKVIEW_WIDTH=270;
	/**
	 * The panel's bottom edge sits at 503 design units, so its height is 503 - 55 = 448.
	 */
	private float BIGBACKVIEW_HEIGHT=503-BIGBACKVIEW_OFFSET_Y;
	public int backViewColor0=0xfffffff0;
	public float backViewStrokeWidth1=2.0f;
	public int backViewColor1=0xffcccccc;
	public float backViewStrokeWidth2=2.0f;
	public int backViewColor2=0xfffffff0;
	public float backViewRadius=10.0f;

	private MyDraw myDraw;

	public HelpBackViewUnit(float _finalwidth,float _finalheight,float _zoomrate,AppDelegate _appDelegate) {
		appDelegate=_appDelegate;

		finalWidth=_finalwidth;
		finalHeight=_finalheight;
		zoomRate=_zoomrate;

		BIGBACKVIEW_OFFSET_X=25*zoomRate;
		BIGBACKVIEW_OFFSET_Y=55*zoomRate;
		BIGBACKVIEW_WIDTH=270*zoomRate;
		BIGBACKVIEW_HEIGHT=503*zoomRate-BIGBACKVIEW_OFFSET_Y;
		// The shorter layout loses offset44 twice, which lifts the bottom edge while the top stays
		// at 55.
		if(!appDelegate.isRetina4) {
			BIGBACKVIEW_HEIGHT=BIGBACKVIEW_HEIGHT-appDelegate.offset44*2;
		}
		backViewStrokeWidth1=2.0f*zoomRate;
		backViewStrokeWidth2=2.0f*zoomRate;
		backViewRadius=10.0f*zoomRate;

		myDraw=new MyDraw();
	}

	public void gameDraw(Canvas _canvas) {
		if(appDelegate==null) {
			return;
		}
		if(appDelegate.optionBackGroundBitmap!=null) {
			// Stretched to finalWidth by finalHeight whatever the bitmap's own size; skipped while
			// the shared bitmap is null.
			_canvas.drawBitmap(appDelegate.optionBackGroundBitmap,
					new Rect(0,0,appDelegate.optionBackGroundBitmap.getWidth(),appDelegate.optionBackGroundBitmap.getHeight()),
					new Rect(0,0,(int)finalWidth,(int)finalHeight),new Paint());
		}
		// The fill colour, both strokes and the corner radius come from the public fields, so
		// callers can restyle the panel before drawing.
		myDraw.drawStrokeRect(_canvas,BIGBACKVIEW_OFFSET_X,BIGBACKVIEW_OFFSET_Y,BIGBACKVIEW_WIDTH,BIGBACKVIEW_HEIGHT,
				backViewColor0,backViewStrokeWidth1,backViewColor1,backViewStrokeWidth2,backViewColor2,0,0x00000000,backViewRadius);
	}

	public void onDestroy() {
		myDraw=null;
		appDelegate=null;
	}
}
