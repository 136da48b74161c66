/*
 * Looks up the list, the empty text and the clear control by id under the root and passes them in
 * that order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentRouteHistoryBindingImpl extends FragmentRouteHistoryBinding {
    public FragmentRouteHistoryBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.listView), root.findViewById(R.id.tvEmpty),
                root.findViewById(R.id.btnClear));
    }
}
