/*
 * Concrete header binding that forwards the root view and looks up no child views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewHeaderBindingImpl extends ViewHeaderBinding {
    public ViewHeaderBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
