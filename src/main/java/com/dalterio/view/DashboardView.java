/*
 * Draws a gauge from a maximum, a unit and a value. initDashboard and setData each store their
 * inputs and invalidate the view, and onDraw rebuilds the arcs, scale labels and readout from
 * those fields.
 */
package com.dalterio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge over 0..max on a 270° arc, filled up to the value, with the value and unit below the
 * centre. Values above max fill the whole arc.
 */
public class DashboardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private String unit = "";
    private float value;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDashboard(int max, String unit) {
        this.max = max;
        this.unit = unit;
        invalidate();
    }

    public void setData(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 10);
        paint.setColor(Color.LTGRAY);
        // Canvas angles run clockwise from 3 o'clock, so starting at 135° means the lower left.
        // Sweeping 270° from there ends at the lower right and leaves a gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        // value/max is clamped to 0..1. With max 100, a value of 50 sweeps 135°, a negative value
        // sweeps nothing, and 150 fills the whole arc.
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(1, value / max)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 8);
        // Eleven labels at 27° steps span the same 270°, placed at 0.75r. max * i / 10 is integer
        // division, so max 100 reads 0, 10, …, 100, but max 25 reads 0, 2, 5, 7, ….
        for (int i = 0; i <= 10; i++) {
            double a = Math.toRadians(135 + 27 * i);
            canvas.drawText(String.valueOf(max * i / 10), cx + (float) Math.cos(a) * r * 0.75f,
                    cy + (float) Math.sin(a) * r * 0.75f, paint);
        }
        paint.setTextSize(r / 4);
        // The readout is rounded to a whole number, while the arc uses the exact fraction.
        canvas.drawText(String.valueOf(Math.round(value)), cx, cy + r / 8, paint);
        paint.setTextSize(r / 7);
        canvas.drawText(unit, cx, cy + r / 2, paint);
    }
}
