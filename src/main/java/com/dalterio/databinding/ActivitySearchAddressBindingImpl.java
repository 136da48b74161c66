/*
 * Concrete binding that finds tvChangeCity under the root by id and hands it to the superclass
 * constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivitySearchAddressBindingImpl extends ActivitySearchAddressBinding {
    public ActivitySearchAddressBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tvChangeCity));
    }
}
