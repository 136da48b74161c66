/*
 * Finds all eight views by id under the root. Because the six text views share a type, the
 * argument order here is the only thing that ties each id to its field.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentMagneticBindingImpl extends FragmentMagneticBinding {
    public FragmentMagneticBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tvMagneticX), root.findViewById(R.id.tvMagneticY),
                root.findViewById(R.id.tvMagneticZ), root.findViewById(R.id.tvMaxMagnetic),
                root.findViewById(R.id.tvMinMagnetic), root.findViewById(R.id.tvStatus),
                root.findViewById(R.id.magneticDashboard), root.findViewById(R.id.ivPointer));
    }
}
