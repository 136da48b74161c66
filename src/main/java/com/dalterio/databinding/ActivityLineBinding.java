/*
 * Abstract binding for a map screen that keeps final references to six image views named as
 * buttons, four linear layouts, eight text views and one map view. All nineteen fields are set
 * once from constructor arguments, so code reading them always sees the instances the subclass
 * found at construction. The binding itself sets no text, visibility or listeners; all of that is
 * left to the code that holds it.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class ActivityLineBinding extends ViewDataBinding {
    public final ImageView btnBack, btnLocation, btnZoomIn, btnZoomOut, btnClear, btnUndo;
    public final LinearLayout layoutNotice, layoutLineResult, layoutAreaResult, adContainer;
    public final TextView tvNotice, tvModeArea, tvModeLine, tvDistance, tvPerimeter, tvPerimeterKm,
            tvAreaSize, tvAreaMu;
    public final MapView mapView;

    /**
     * Nineteen positional parameters follow field order, and eight TextView slots run
     * consecutively, so swapped ids in a subclass compile silently and bind the wrong field.
     */
    protected ActivityLineBinding(View root, ImageView btnBack, ImageView btnLocation, ImageView btnZoomIn,
            ImageView btnZoomOut, ImageView btnClear, ImageView btnUndo, LinearLayout layoutNotice,
            LinearLayout layoutLineResult, LinearLayout layoutAreaResult, LinearLayout adContainer,
            TextView tvNotice, TextView tvModeArea, TextView tvModeLine, TextView tvDistance,
            TextView tvPerimeter, TextView tvPerimeterKm, TextView tvAreaSize, TextView tvAreaMu,
            MapView mapView) {
        super(root);
        this.btnBack = btnBack;
        this.btnLocation = btnLocation;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.btnClear = btnClear;
        this.btnUndo = btnUndo;
        this.layoutNotice = layoutNotice;
        this.layoutLineResult = layoutLineResult;
        this.layoutAreaResult = layoutAreaResult;
        this.adContainer = adContainer;
        this.tvNotice = tvNotice;
        this.tvModeArea = tvModeArea;
        this.tvModeLine = tvModeLine;
        this.tvDistance = tvDistance;
        this.tvPerimeter = tvPerimeter;
        this.tvPerimeterKm = tvPerimeterKm;
        this.tvAreaSize = tvAreaSize;
        this.tvAreaMu = tvAreaMu;
        this.mapView = mapView;
    }
}
