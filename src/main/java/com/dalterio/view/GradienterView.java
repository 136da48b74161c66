/*
 * Draws a bubble level from two tilt angles. setAngle stores them and redraws, and onDraw places
 * the bubble by scaling each angle into the space inside the rim.
 */
package com.dalterio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bubble level: the bubble sits in the middle when flat and moves by the x/y angles (90° reaches
 * the rim).
 */
public class GradienterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angleX;
    private float angleY;

    public GradienterView(Context context) {
        this(context, null);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngle(float x, float y) {
        this.angleX = x;
        this.angleY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f, bubble = r / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawCircle(cx, cy, bubble * 1.3f, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        paint.setStyle(Paint.Style.FILL);
        // The bubble is green only when both angles are within 1° of level, and amber otherwise.
        paint.setColor(Math.abs(angleX) < 1 && Math.abs(angleY) < 1 ? Color.GREEN : Color.rgb(0xFF, 0xA0, 0x00));
        // travel keeps the whole bubble inside the ring. With r 90 and bubble 15, travel is 75, so
        // 45° moves the bubble 37.5 px, and anything beyond ±90° stops at 75 px.
        float travel = r - bubble;
        canvas.drawCircle(cx + travel * clamp(angleX / 90), cy + travel * clamp(angleY / 90), bubble, paint);
    }

    /**
     * Limits a fraction to -1..1, so large tilts pin the bubble to the rim.
     */
    private static float clamp(float v) {
        return Math.max(-1, Math.min(1, v));
    }
}
