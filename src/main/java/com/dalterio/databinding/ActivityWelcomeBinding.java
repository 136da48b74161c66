/*
 * Abstract binding for the welcome screen that keeps only the root view, with no named child
 * views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    protected ActivityWelcomeBinding(View root) {
        super(root);
    }
}
