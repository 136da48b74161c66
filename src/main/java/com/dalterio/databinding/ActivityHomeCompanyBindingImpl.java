/*
 * Concrete binding that only wraps the root view and looks up nothing by id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHomeCompanyBindingImpl extends ActivityHomeCompanyBinding {
    public ActivityHomeCompanyBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
