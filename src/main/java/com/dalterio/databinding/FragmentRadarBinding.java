/*
 * Abstract binding for a satellite radar screen: a custom RadarView, five text views for
 * direction, satellite count, latitude, longitude and locate, and a layout for satellite types. A
 * subclass passes all seven views at construction, and the fields are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.RadarView;

public abstract class FragmentRadarBinding extends ViewDataBinding {
    public final RadarView radarView;
    /**
     * The locate control is declared as a TextView, not a Button.
     */
    public final TextView tvDirection, tvSatelliteCount, tvLatitude, tvLongitude, btnLocate;
    public final LinearLayout layoutSatelliteType;

    protected FragmentRadarBinding(View root, RadarView radarView, TextView tvDirection,
            TextView tvSatelliteCount, TextView tvLatitude, TextView tvLongitude, TextView btnLocate,
            LinearLayout layoutSatelliteType) {
        super(root);
        this.radarView = radarView;
        this.tvDirection = tvDirection;
        this.tvSatelliteCount = tvSatelliteCount;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.btnLocate = btnLocate;
        this.layoutSatelliteType = layoutSatelliteType;
    }
}
