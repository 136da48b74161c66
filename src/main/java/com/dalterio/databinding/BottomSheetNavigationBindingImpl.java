/*
 * Concrete navigation bottom sheet binding that only forwards the root view to the base
 * constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetNavigationBindingImpl extends BottomSheetNavigationBinding {
    public BottomSheetNavigationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
