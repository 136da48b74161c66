/*
 * Holds the single AMapNaviView of the basic navigation layout, set once at construction.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;

public abstract class ActivityBasicNaviBinding extends ViewDataBinding {
    public final AMapNaviView naviView;

    protected ActivityBasicNaviBinding(View root, AMapNaviView naviView) {
        super(root);
        this.naviView = naviView;
    }
}
