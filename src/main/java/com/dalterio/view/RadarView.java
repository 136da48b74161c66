package com.dalterio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalterio.model.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A sky plot turned to the heading: each satellite sits at its azimuth, with elevation 90° at the
 * centre and 0° at the rim. Dots are coloured by constellation when the type is known, otherwise
 * green when used in the fix and grey when not.
 */
public class RadarView extends View {
    // GnssStatus constellation types 0..7: unknown, GPS, SBAS, GLONASS, QZSS, BEIDOU, GALILEO, IRNSS
    private static final int[] TYPE_COLORS = {Color.GRAY, Color.GREEN, Color.CYAN, Color.RED,
            Color.MAGENTA, Color.YELLOW, Color.BLUE, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SatelliteInfo> satellites = new ArrayList<>();
    private float direction;
    private boolean haveSatelliteType;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        invalidate();
    }

    public void updateRadar(float direction, List<SatelliteInfo> list) {
        this.direction = direction;
        satellites.clear();
        if (list != null) satellites.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        canvas.save();
        canvas.rotate(-direction, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        for (int i = 1; i <= 3; i++) canvas.drawCircle(cx, cy, r * i / 3, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 10);
        paint.setColor(Color.RED);
        canvas.drawText("N", cx, cy - r - 4, paint);
        for (SatelliteInfo s : satellites) {
            double a = Math.toRadians(s.getAzimuth());
            float d = r * (90 - Math.max(0, Math.min(90, s.getElevation()))) / 90;
            int type = s.getConstellationType();
            paint.setColor(haveSatelliteType && type >= 0 && type < TYPE_COLORS.length ? TYPE_COLORS[type]
                    : s.isUsedInFix() ? Color.GREEN : Color.GRAY);
            canvas.drawCircle(cx + d * (float) Math.sin(a), cy - d * (float) Math.cos(a), r / 20, paint);
        }
        canvas.restore();
    }
}
