/*
 * Abstract binding for a tabbed screen that holds a search text view, a TabLayout and a ViewPager.
 * All three are set once by a subclass and stay final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentScenicTabBinding extends ViewDataBinding {
    public final TextView tvSearch;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected FragmentScenicTabBinding(View root, TextView tvSearch, TabLayout tabLayout, ViewPager viewPager) {
        super(root);
        this.tvSearch = tvSearch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
