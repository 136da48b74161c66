/*
 * Abstract binding keeping final references to a recycler view, the layoutList linear layout and
 * the ivCenter image view, each set once from its constructor argument and never reassigned.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectPoiBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout layoutList;
    public final ImageView ivCenter;

    protected ActivitySelectPoiBinding(View root, RecyclerView recyclerView, LinearLayout layoutList,
            ImageView ivCenter) {
        super(root);
        this.recyclerView = recyclerView;
        this.layoutList = layoutList;
        this.ivCenter = ivCenter;
    }
}
