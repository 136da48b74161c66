/*
 * Abstract binding for a bus bottom sheet that keeps only the root view.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBusBinding extends ViewDataBinding {
    protected BottomSheetBusBinding(View root) {
        super(root);
    }
}
