/*
 * Looks up the eleven views by id under the root and passes them in base constructor order. The
 * two layouts and the seven labels each share a type, so reordering them would compile yet bind
 * the wrong views.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {
    public FragmentMapBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.mapView), root.findViewById(R.id.layToolsLeft),
                root.findViewById(R.id.layToolsRight), root.findViewById(R.id.ivLocation),
                root.findViewById(R.id.tvSearch), root.findViewById(R.id.tvMapRoute),
                root.findViewById(R.id.tvLayer), root.findViewById(R.id.tvTraffic),
                root.findViewById(R.id.tvLine), root.findViewById(R.id.tvTools),
                root.findViewById(R.id.tvNews));
    }
}
