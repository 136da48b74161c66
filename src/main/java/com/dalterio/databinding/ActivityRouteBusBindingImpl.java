/*
 * Concrete binding that only wraps the given root view and looks up nothing by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRouteBusBindingImpl extends ActivityRouteBusBinding {
    public ActivityRouteBusBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
