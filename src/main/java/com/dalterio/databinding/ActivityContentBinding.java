/*
 * Abstract binding that keeps no child view references and only hands its root view to
 * ViewDataBinding.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityContentBinding extends ViewDataBinding {
    protected ActivityContentBinding(View root) {
        super(root);
    }
}
