/*
 * Abstract binding for a compass screen: a top layout, four text views for lock state, degree,
 * latitude and longitude, and a custom CompassView. All six views are handed in by a subclass in
 * one constructor call and stored in final fields.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.CompassView;

public abstract class FragmentCompassBinding extends ViewDataBinding {
    public final LinearLayout topLayout;
    public final TextView tvLock, tvDegree, tvLatitude, tvLongitude;
    public final CompassView compassView;

    protected FragmentCompassBinding(View root, LinearLayout topLayout, TextView tvLock, TextView tvDegree,
            TextView tvLatitude, TextView tvLongitude, CompassView compassView) {
        super(root);
        this.topLayout = topLayout;
        this.tvLock = tvLock;
        this.tvDegree = tvDegree;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.compassView = compassView;
    }
}
