/*
 * Abstract binding for a navigation bottom sheet that keeps only the root view.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetNavigationBinding extends ViewDataBinding {
    protected BottomSheetNavigationBinding(View root) {
        super(root);
    }
}
