/*
 * Draws a compass dial from a heading in degrees and a lock flag. Each setter stores its value and
 * invalidates the view, and onDraw rebuilds the whole picture from those two fields.
 */
package com.dalterio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass dial. Unlocked, the dial turns against the heading so "N" points north under the fixed
 * top needle; locked, the dial stays with N on top and the needle turns to the heading.
 */
public class CompassView extends View {
    private static final String[] LABELS = {"N", "E", "S", "W"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degree;
    private boolean lock;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        invalidate();
    }

    public boolean isLock() {
        return lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 6);
        canvas.save();
        // Rotating by -degree turns the dial against the heading. At 90° the dial turns 90°
        // anticlockwise, so N sits on the left, pointing to where north lies.
        canvas.rotate(lock ? 0 : -degree, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 60);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        // 72 ticks 5° apart cover the full circle. Every 18th tick (0°, 90°, 180°, 270°) is long
        // at r/8, and the rest are r/20. The rotations add up to 360°, so the labels start again
        // from the dial's base rotation.
        for (int i = 0; i < 72; i++) {
            canvas.drawLine(cx, cy - r, cx, cy - r + (i % 18 == 0 ? r / 8 : r / 20), paint);
            canvas.rotate(5, cx, cy);
        }
        paint.setStyle(Paint.Style.FILL);
        // Each label is drawn at the top, then the canvas turns 90° clockwise, which places N, E,
        // S and W around the dial.
        for (String label : LABELS) {
            paint.setColor("N".equals(label) ? Color.RED : Color.WHITE);
            canvas.drawText(label, cx, cy - r * 0.65f, paint);
            canvas.rotate(90, cx, cy);
        }
        // restore undoes the dial rotation, so the needle and the readout get their own rotation.
        canvas.restore();
        canvas.save();
        // The needle turns only when locked: at 45° it points north-east over a fixed dial.
        canvas.rotate(lock ? degree : 0, cx, cy);
        paint.setColor(Color.RED);
        canvas.drawRect(cx - r / 60, cy - r * 0.95f, cx + r / 60, cy, paint);
        canvas.restore();
        paint.setColor(Color.WHITE);
        // This is drawn outside any rotation, so the rounded number always stays upright.
        canvas.drawText(Math.round(degree) + "°", cx, cy + r / 2, paint);
    }
}
