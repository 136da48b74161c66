package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Passes the root straight to the parent; the component argument is not used.
 */
public class ActivityChangeCityBindingImpl extends ActivityChangeCityBinding {
    public ActivityChangeCityBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
