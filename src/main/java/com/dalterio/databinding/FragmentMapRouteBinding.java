/*
 * Abstract binding for a route screen: a back image, a MapView, and six text views for the route
 * name, the drive, bus, walk and ride choices, and the route info. A subclass supplies all eight
 * views once; the fields are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class FragmentMapRouteBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final MapView mapView;
    public final TextView tvRouteName, tvDrive, tvBus, tvWalk, tvRide, tvRouteInfo;

    protected FragmentMapRouteBinding(View root, ImageView ivBack, MapView mapView, TextView tvRouteName,
            TextView tvDrive, TextView tvBus, TextView tvWalk, TextView tvRide, TextView tvRouteInfo) {
        super(root);
        this.ivBack = ivBack;
        this.mapView = mapView;
        this.tvRouteName = tvRouteName;
        this.tvDrive = tvDrive;
        this.tvBus = tvBus;
        this.tvWalk = tvWalk;
        this.tvRide = tvRide;
        this.tvRouteInfo = tvRouteInfo;
    }
}
