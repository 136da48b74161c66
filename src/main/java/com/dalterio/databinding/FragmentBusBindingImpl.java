/*
 * Looks up the list and empty text views by id under the root and passes them in the
 * list-then-text order the base expects.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentBusBindingImpl extends FragmentBusBinding {
    public FragmentBusBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.listView), root.findViewById(R.id.tvEmpty));
    }
}
