/*
 * Finds the toolbar by id under the root; the view there must be an AndroidX Toolbar, or the cast
 * fails.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ViewTopbarBindingImpl extends ViewTopbarBinding {
    public ViewTopbarBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.toolbar));
    }
}
