/*
 * Concrete binding that only wraps the given root view and finds no child views by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityOfflineMapBindingImpl extends ActivityOfflineMapBinding {
    public ActivityOfflineMapBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
