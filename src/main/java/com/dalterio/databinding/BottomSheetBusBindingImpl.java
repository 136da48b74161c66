/*
 * Concrete bus bottom sheet binding that forwards the root and looks up no child views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetBusBindingImpl extends BottomSheetBusBinding {
    public BottomSheetBusBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
