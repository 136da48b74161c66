/*
 * Abstract binding that exposes one child view, a LinearLayout tab container, set once by the
 * subclass constructor and final afterwards.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityZixunBinding extends ViewDataBinding {
    public final LinearLayout tabContainer;

    protected ActivityZixunBinding(View root, LinearLayout tabContainer) {
        super(root);
        this.tabContainer = tabContainer;
    }
}
