/*
 * Abstract binding for the main map screen: a MapView, left and right tool layouts, a location
 * image, and seven text views for search, route, layer, traffic, line, tools and news. A subclass
 * supplies all eleven views in one constructor call, and the fields are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class FragmentMapBinding extends ViewDataBinding {
    public final MapView mapView;
    public final LinearLayout layToolsLeft, layToolsRight;
    public final ImageView ivLocation;
    public final TextView tvSearch, tvMapRoute, tvLayer, tvTraffic, tvLine, tvTools, tvNews;

    /**
     * The seven TextView parameters share one type, so their order alone maps each view to its
     * field.
     */
    protected FragmentMapBinding(View root, MapView mapView, LinearLayout layToolsLeft,
            LinearLayout layToolsRight, ImageView ivLocation, TextView tvSearch, TextView tvMapRoute,
            TextView tvLayer, TextView tvTraffic, TextView tvLine, TextView tvTools, TextView tvNews) {
        super(root);
        this.mapView = mapView;
        this.layToolsLeft = layToolsLeft;
        this.layToolsRight = layToolsRight;
        this.ivLocation = ivLocation;
        this.tvSearch = tvSearch;
        this.tvMapRoute = tvMapRoute;
        this.tvLayer = tvLayer;
        this.tvTraffic = tvTraffic;
        this.tvLine = tvLine;
        this.tvTools = tvTools;
        this.tvNews = tvNews;
    }
}
