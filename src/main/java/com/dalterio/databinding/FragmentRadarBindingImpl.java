/*
 * Finds the seven views by id under the root; the locate id must name a TextView or a subclass of
 * it, or the assignment throws ClassCastException.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentRadarBindingImpl extends FragmentRadarBinding {
    public FragmentRadarBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.radarView), root.findViewById(R.id.tvDirection),
                root.findViewById(R.id.tvSatelliteCount), root.findViewById(R.id.tvLatitude),
                root.findViewById(R.id.tvLongitude), root.findViewById(R.id.btnLocate),
                root.findViewById(R.id.layoutSatelliteType));
    }
}
