/*
 * Concrete binding that only wraps the given root view, finding no child views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
