/*
 * Finds the eight views by id under the root. Six of them are TextViews, so their order here must
 * mirror the base constructor's parameters for each to land in the right field.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentMapRouteBindingImpl extends FragmentMapRouteBinding {
    public FragmentMapRouteBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.mapView),
                root.findViewById(R.id.tvRouteName), root.findViewById(R.id.tvDrive),
                root.findViewById(R.id.tvBus), root.findViewById(R.id.tvWalk), root.findViewById(R.id.tvRide),
                root.findViewById(R.id.tvRouteInfo));
    }
}
