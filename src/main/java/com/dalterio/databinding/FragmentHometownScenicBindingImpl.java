/*
 * Finds the refresh layout and the recycler view by id under the root, in the order the base
 * constructor takes them.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentHometownScenicBindingImpl extends FragmentHometownScenicBinding {
    public FragmentHometownScenicBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.refreshLayout), root.findViewById(R.id.recyclerView));
    }
}
