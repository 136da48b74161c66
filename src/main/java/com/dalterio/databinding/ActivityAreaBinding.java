/*
 * Final, typed view references for the area screen: a MapView, image views for back, location,
 * zoom in, zoom out and clear, two LinearLayouts (tipLayout and adContainer), and text views for
 * the tip, perimeter and area. They are set once by the constructor, which a subclass calls with
 * views found in the root.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class ActivityAreaBinding extends ViewDataBinding {
    public final ImageView ivBack, ivLocation, ivZoomIn, ivZoomOut, ivClear;
    public final LinearLayout tipLayout, adContainer;
    public final TextView tvTip, tvPerimeter, tvArea;
    /**
     * Only a reference; the binding forwards none of the MapView lifecycle calls.
     */
    public final MapView mapView;

    protected ActivityAreaBinding(View root, ImageView ivBack, ImageView ivLocation, ImageView ivZoomIn,
            ImageView ivZoomOut, ImageView ivClear, LinearLayout tipLayout, LinearLayout adContainer,
            TextView tvTip, TextView tvPerimeter, TextView tvArea, MapView mapView) {
        super(root);
        this.ivBack = ivBack;
        this.ivLocation = ivLocation;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.ivClear = ivClear;
        this.tipLayout = tipLayout;
        this.adContainer = adContainer;
        this.tvTip = tvTip;
        this.tvPerimeter = tvPerimeter;
        this.tvArea = tvArea;
        this.mapView = mapView;
    }
}
