/*
 * Concrete binding that finds the main screen's views under the root by id and builds the nested
 * settings binding on the lay_more subtree.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        // Most ids are snake case while fields are camel case, e.g. R.id.drawer_layout feeds
        // drawerLayout, but tvRoute and tvNavigation use camel-case ids; the nested binding
        // receives this binding's component and is built fresh for each instance.
        super(root, root.findViewById(R.id.drawer_layout), root.findViewById(R.id.coordinator_layout),
                root.findViewById(R.id.lay_container), root.findViewById(R.id.lay_bottom_sheet_poi),
                root.findViewById(R.id.lay_bottom_sheet_setting), root.findViewById(R.id.navigation),
                root.findViewById(R.id.tv_poi_name), root.findViewById(R.id.tv_poi_address),
                root.findViewById(R.id.tv_poi_distance), root.findViewById(R.id.tv_poi_favorite),
                root.findViewById(R.id.tv_panorama), root.findViewById(R.id.tvRoute),
                root.findViewById(R.id.tvNavigation),
                new BottomSettingBindingImpl(component, root.findViewById(R.id.lay_more)));
    }
}
