/*
 * Concrete binding that finds the three views by id, mapping R.id.layout_list to layoutList and
 * R.id.iv_center to ivCenter, and passes them on.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivitySelectPoiBindingImpl extends ActivitySelectPoiBinding {
    public ActivitySelectPoiBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.layout_list),
                root.findViewById(R.id.iv_center));
    }
}
