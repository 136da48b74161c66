/*
 * Abstract binding for a point selection screen: a MapView, a search EditText, back and compass
 * images, a floating location button, result and empty layouts, a result header and a
 * LoadMoreListView of results. A subclass supplies all nine views at construction; the fields are
 * final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.dalterio.view.LoadMoreListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentPoiSelecteBinding extends ViewDataBinding {
    public final MapView mapView;
    public final EditText etSearch;
    public final ImageView ivBack, imageCompass;
    public final FloatingActionButton btnLocation;
    public final LinearLayout resultLayout, emptyLayout;
    public final TextView resultHeader;
    public final LoadMoreListView listResult;

    /**
     * The two images and the two layouts each share a type, so argument order alone decides which
     * field each of them lands in.
     */
    protected FragmentPoiSelecteBinding(View root, MapView mapView, EditText etSearch, ImageView ivBack,
            ImageView imageCompass, FloatingActionButton btnLocation, LinearLayout resultLayout,
            LinearLayout emptyLayout, TextView resultHeader, LoadMoreListView listResult) {
        super(root);
        this.mapView = mapView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.imageCompass = imageCompass;
        this.btnLocation = btnLocation;
        this.resultLayout = resultLayout;
        this.emptyLayout = emptyLayout;
        this.resultHeader = resultHeader;
        this.listResult = listResult;
    }
}
