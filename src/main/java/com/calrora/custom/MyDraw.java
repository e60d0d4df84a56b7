/*
 * Canvas helpers that build each shape in layers with one Paint, changing its style, colour, width
 * and shadow between draws. Text is drawn as the widest stroke, then the inner stroke, then the
 * fill. A rectangle is drawn as the fill, then up to three strokes stepped inward so none spills
 * past the bounds. The two-argument wrappers pass zero widths and transparent colours for the
 * layers they don't use. Alpha is read as color >>> 24; the unsigned shift keeps it in 0 to 255
 * even though ARGB ints with a high alpha are negative.
 */
package com.calrora.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Drawing helpers shared by the screens: rounded rectangles with a fill and up to three nested
 * strokes (stroke 1 outermost), optional drop shadows, outlined text and bitmaps with a shadow.
 * A width of 0 or a fully transparent colour skips that layer.
 */
public class MyDraw {

	//文字：外側の縁取り(2)、内側の縁取り(1)、塗り(0)の順に描く
	public void drawStrokeText(Canvas canvas, float x, float y, Typeface typeface, String string, float fontSize,
			int color0, float stroke1Width, int color1, float stroke2Width, int color2) {
		drawShadowStrokeText(canvas, x, y, typeface, string, fontSize, color0, stroke1Width, color1, stroke2Width, color2,
				0x00000000, 0, 0, 0);
	}

	//文字＋影：影は一番外側の層に付ける
	public void drawShadowStrokeText(Canvas canvas, float x, float y, Typeface typeface, String string, float fontSize,
			int color0, float stroke1Width, int color1, float stroke2Width, int color2,
			int shadowColor, int shadowOpacity, float shadowOffsetX, float shadowOffsetY) {
		if (string == null || string.length() == 0) {
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(fontSize);
		// The value passed as shadowOpacity is the blur radius for setShadowLayer; a zero radius
		// or a fully transparent colour means no shadow.
		boolean shadowF = shadowOpacity > 0 && (shadowColor >>> 24) != 0;
		if (shadowF) {
			paint.setShadowLayer(shadowOpacity, shadowOffsetX, shadowOffsetY, shadowColor);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		if (stroke2Width > 0 && (color2 >>> 24) != 0) {
			paint.setColor(color2);
			// A stroke is centred on the glyph outline, so the outer layer gets the sum of both
			// widths to show a band stroke2Width wide beyond the inner stroke.
			paint.setStrokeWidth(stroke1Width + stroke2Width);
			canvas.drawText(string, x, y, paint);
			// The shadow is cleared after the first layer actually drawn, so only the outermost
			// visible layer casts it; with no strokes drawn, the fill gets it.
			paint.clearShadowLayer();
		}
		if (stroke1Width > 0 && (color1 >>> 24) != 0) {
			paint.setColor(color1);
			paint.setStrokeWidth(stroke1Width);
			canvas.drawText(string, x, y, paint);
			paint.clearShadowLayer();
		}
		paint.setStyle(Paint.Style.FILL);
		// The fill is drawn whatever its alpha; a fully transparent color0 simply leaves nothing
		// visible.
		paint.setColor(color0);
		canvas.drawText(string, x, y, paint);
	}

	//角丸四角形：塗り(0)の上に外側から縁取り1,2,3
	public void drawStrokeRect(Canvas canvas, float x, float y, float width, float height, int color0,
			float strokeWidth1, int color1, float strokeWidth2, int color2, float strokeWidth3, int color3, float radius) {
		drawStrokeRect3WithShadow2WithShadow(canvas, x, y, width, height, color0, strokeWidth1, color1, strokeWidth2, color2,
				strokeWidth3, color3, radius, 0, 0, 0, 0x00000000, 0, 0, 0, 0x00000000);
	}

	//角丸四角形＋外側の影
	public void drawStrokeRectWithShadow(Canvas canvas, float x, float y, float width, float height, int color0,
			float strokeWidth1, int color1, float strokeWidth2, int color2, float strokeWidth3, int color3, float radius,
			float shadowOpacity, float shadowOffsetX, float shadowOffsetY, int shadowColor) {
		drawStrokeRect3WithShadow2WithShadow(canvas, x, y, width, height, color0, strokeWidth1, color1, strokeWidth2, color2,
				strokeWidth3, color3, radius, 0, 0, 0, 0x00000000, shadowOpacity, shadowOffsetX, shadowOffsetY, shadowColor);
	}

	/**
	 * shadow is the drop shadow under the whole shape; shadow2 is the glow of stroke 2.
	 */
	public void drawStrokeRect3WithShadow2WithShadow(Canvas canvas, float x, float y, float width, float height, int color0,
			float strokeWidth1, int color1, float strokeWidth2, int color2, float strokeWidth3, int color3, float radius,
			float shadow2Opacity, float shadow2OffsetX, float shadow2OffsetY, int shadow2Color,
			float shadowOpacity, float shadowOffsetX, float shadowOffsetY, int shadowColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(x, y, x + width, y + height);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color0);
		if (shadowOpacity > 0 && (shadowColor >>> 24) != 0) {
			paint.setShadowLayer(shadowOpacity, shadowOffsetX, shadowOffsetY, shadowColor);
		}
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Only the fill casts the outer shadow; the strokes are drawn without it.
		paint.clearShadowLayer();

		paint.setStyle(Paint.Style.STROKE);
		float inset = 0;
		float[] widths = { strokeWidth1, strokeWidth2, strokeWidth3 };
		int[] colors = { color1, color2, color3 };
		for (int i = 0; i < 3; i++) {
			// A zero-width stroke takes no room, so the strokes inside it move out by that width.
			if (widths[i] <= 0) {
				continue;
			}
			// Each stroke is drawn on a rectangle inset by the widths before it plus half its own
			// width. With widths 2 and 3 at x 0, stroke 1 covers 0 to 2 (half 1) and stroke 2
			// covers 2 to 5 (half 3.5).
			float half = inset + widths[i] / 2;
			if ((colors[i] >>> 24) != 0) {
				paint.setColor(colors[i]);
				paint.setStrokeWidth(widths[i]);
				if (i == 1 && shadow2Opacity > 0 && (shadow2Color >>> 24) != 0) {
					paint.setShadowLayer(shadow2Opacity, shadow2OffsetX, shadow2OffsetY, shadow2Color);
				}
				// Shrinking the corner radius by the inset keeps the curves concentric, so radius
				// 10 becomes 9 and then 6.5 in the example above; it is clamped at 0.
				float r = Math.max(0, radius - half);
				canvas.drawRoundRect(new RectF(x + half, y + half, x + width - half, y + height - half), r, r, paint);
				paint.clearShadowLayer();
			}
			// The inset grows even when the colour is transparent, so a transparent stroke leaves
			// a gap of its width.
			inset += widths[i];
		}
	}

	//画像：角丸で切り抜き、下に影
	public void drawBitmapWithShadow(Canvas canvas, Bitmap bitmap, Rect src, RectF dst, float radius,
			float shadowOpacity, float shadowOffsetX, float shadowOffsetY, int shadowColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(0xff000000);
		// Here the shadow is always set, unlike the other helpers; it is cast by the opaque black
		// rounded rectangle drawn under the picture.
		paint.setShadowLayer(shadowOpacity, shadowOffsetX, shadowOffsetY, shadowColor);
		canvas.drawRoundRect(dst, radius, radius, paint);
		paint.clearShadowLayer();
		Path path = new Path();
		path.addRoundRect(dst, radius, radius, Path.Direction.CW);
		// save and restore keep the rounded clip for this bitmap only, so later drawing on the
		// canvas is not clipped.
		canvas.save();
		canvas.clipPath(path);
		// The same paint is reused with alpha 255, so the bitmap is drawn fully opaque and
		// filtered while scaled from src to dst.
		canvas.drawBitmap(bitmap, src, dst, paint);
		canvas.restore();
	}
}
