/*
 * Abstract binding with no child view fields; it only passes its root view upward.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    protected ActivityFavoriteBinding(View root) {
        super(root);
    }
}
