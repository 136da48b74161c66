/*
 * Creates the container screen binding by finding the tab layout and view pager under the root by
 * id and passing both, with the root, to the superclass.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityConstainerBindingImpl extends ActivityConstainerBinding {
    public ActivityConstainerBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager));
    }
}
