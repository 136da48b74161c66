/*
 * Looks up the five text views and the speed dashboard by id under the root. They are passed in
 * the same order as the base constructor's parameters.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentGpsSpeedBindingImpl extends FragmentGpsSpeedBinding {
    public FragmentGpsSpeedBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tvLatitude), root.findViewById(R.id.tvLongitude),
                root.findViewById(R.id.tvAltitude), root.findViewById(R.id.tvCurrentSpeed),
                root.findViewById(R.id.tvMaxSpeed), root.findViewById(R.id.speedDashboard));
    }
}
