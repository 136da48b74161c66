/*
 * Concrete binding that finds tvContent under the root by id and passes it to the superclass
 * constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {
    public ActivityPrivacyBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tvContent));
    }
}
