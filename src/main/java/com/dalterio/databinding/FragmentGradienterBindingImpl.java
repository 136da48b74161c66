/*
 * Finds the gradienter view and both angle labels by id under the root and passes them to the base
 * in that order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentGradienterBindingImpl extends FragmentGradienterBinding {
    public FragmentGradienterBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.gradienterView), root.findViewById(R.id.tvAngleX),
                root.findViewById(R.id.tvAngleY));
    }
}
