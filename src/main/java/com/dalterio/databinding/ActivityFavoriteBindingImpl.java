/*
 * Concrete binding that only wraps the given root view; no child views are looked up by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFavoriteBindingImpl extends ActivityFavoriteBinding {
    public ActivityFavoriteBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
