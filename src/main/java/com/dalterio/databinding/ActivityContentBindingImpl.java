/*
 * Concrete binding that only wraps the given root view and looks up no child views by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityContentBindingImpl extends ActivityContentBinding {
    public ActivityContentBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
