/*
 * Abstract binding for the web screen; it holds only the root view and exposes no child views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
    protected ActivityWebBinding(View root) {
        super(root);
    }
}
