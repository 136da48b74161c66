/*
 * Concrete binding that only wraps the given root view; it looks up no child views by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityOfflineMap2BindingImpl extends ActivityOfflineMap2Binding {
    public ActivityOfflineMap2BindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
