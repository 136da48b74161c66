/*
 * Looks up the search text, tab layout and pager by id under the root and passes them in that
 * order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentScenicTabBindingImpl extends FragmentScenicTabBinding {
    public FragmentScenicTabBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.tvSearch), root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.viewPager));
    }
}
