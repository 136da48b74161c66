/*
 * A binding for the change-city layout that exposes no views, only the root.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangeCityBinding extends ViewDataBinding {
    protected ActivityChangeCityBinding(View root) {
        super(root);
    }
}
