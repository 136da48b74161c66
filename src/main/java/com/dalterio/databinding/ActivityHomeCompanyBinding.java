/*
 * Abstract binding with no child view fields; it only passes the root view to ViewDataBinding.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeCompanyBinding extends ViewDataBinding {
    protected ActivityHomeCompanyBinding(View root) {
        super(root);
    }
}
