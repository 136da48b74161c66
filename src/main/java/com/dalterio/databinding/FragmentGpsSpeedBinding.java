/*
 * Abstract binding for a GPS speed screen with five text views for latitude, longitude, altitude,
 * current speed and top speed, plus a DashboardView gauge. A subclass passes all six views once,
 * with the text views first and the gauge last; the fields are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.DashboardView;

public abstract class FragmentGpsSpeedBinding extends ViewDataBinding {
    public final TextView tvLatitude, tvLongitude, tvAltitude, tvCurrentSpeed, tvMaxSpeed;
    public final DashboardView speedDashboard;

    protected FragmentGpsSpeedBinding(View root, TextView tvLatitude, TextView tvLongitude,
            TextView tvAltitude, TextView tvCurrentSpeed, TextView tvMaxSpeed, DashboardView speedDashboard) {
        super(root);
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvAltitude = tvAltitude;
        this.tvCurrentSpeed = tvCurrentSpeed;
        this.tvMaxSpeed = tvMaxSpeed;
        this.speedDashboard = speedDashboard;
    }
}
