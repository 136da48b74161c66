/*
 * Passes views found by id to the parent. The argument order must match the parent constructor,
 * because neighbouring parameters share a type, and a swap would compile yet bind the wrong view.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityAreaBindingImpl extends ActivityAreaBinding {
    public ActivityAreaBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.ivLocation),
                root.findViewById(R.id.ivZoomIn), root.findViewById(R.id.ivZoomOut),
                root.findViewById(R.id.ivClear), root.findViewById(R.id.tipLayout),
                root.findViewById(R.id.adContainer), root.findViewById(R.id.tvTip),
                root.findViewById(R.id.tvPerimeter), root.findViewById(R.id.tvArea),
                root.findViewById(R.id.mapView));
    }
}
