/*
 * Finds each of the six views by id under the root and passes them in constructor order; a missing
 * id leaves that field null instead of failing here.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {
    public FragmentCompassBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.topLayout), root.findViewById(R.id.tvLock),
                root.findViewById(R.id.tvDegree), root.findViewById(R.id.tvLatitude),
                root.findViewById(R.id.tvLongitude), root.findViewById(R.id.compassView));
    }
}
