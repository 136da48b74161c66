/*
 * Abstract binding with no child view fields; it only hands its root view to ViewDataBinding.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOfflineMap2Binding extends ViewDataBinding {
    protected ActivityOfflineMap2Binding(View root) {
        super(root);
    }
}
