/*
 * Finds the nine views by id under the root. Several ids use underscores while the fields are
 * camel case, so each view is matched to its field by argument position, not by name.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentPoiSelecteBindingImpl extends FragmentPoiSelecteBinding {
    public FragmentPoiSelecteBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.mapView), root.findViewById(R.id.etSearch),
                root.findViewById(R.id.ivBack), root.findViewById(R.id.image_compass),
                root.findViewById(R.id.btn_location), root.findViewById(R.id.result_layout),
                root.findViewById(R.id.empty_layout), root.findViewById(R.id.result_header),
                root.findViewById(R.id.list_result));
    }
}
