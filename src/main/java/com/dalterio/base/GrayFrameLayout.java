/*
 * Frame layout that draws itself and its children in grayscale. A color matrix with saturation 0
 * becomes a color filter on a paint, and each draw pass renders into an offscreen layer that is
 * composited through that paint on restore.
 */
package com.dalterio.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {
	private Paint grayPaint;

	public GrayFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		grayPaint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		grayPaint.setColorFilter(f);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}
}
