/*
 * Abstract binding with a single final text view, tvChangeCity, set once from its constructor
 * argument.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchAddressBinding extends ViewDataBinding {
    public final TextView tvChangeCity;

    protected ActivitySearchAddressBinding(View root, TextView tvChangeCity) {
        super(root);
        this.tvChangeCity = tvChangeCity;
    }
}
