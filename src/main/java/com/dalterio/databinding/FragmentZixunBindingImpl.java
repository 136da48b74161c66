/*
 * Finds the ViewPager by id under the root; findViewById yields null if the layout lacks that id.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentZixunBindingImpl extends FragmentZixunBinding {
    public FragmentZixunBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.viewPager));
    }
}
