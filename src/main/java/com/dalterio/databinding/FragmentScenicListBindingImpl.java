/*
 * Finds the refresh layout, the recycler view and the empty view by id under the root, in base
 * constructor order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentScenicListBindingImpl extends FragmentScenicListBinding {
    public FragmentScenicListBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.refreshLayout), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyView));
    }
}
