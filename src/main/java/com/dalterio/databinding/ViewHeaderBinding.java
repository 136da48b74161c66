/*
 * Abstract binding for a header view that keeps only the root.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderBinding extends ViewDataBinding {
    protected ViewHeaderBinding(View root) {
        super(root);
    }
}
