/*
 * Final references to the container layout's TabLayout and ViewPager. A subclass constructor finds
 * both in the root view and passes them in before any screen reads them.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityConstainerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityConstainerBinding(View root, TabLayout tabLayout, ViewPager viewPager) {
        super(root);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
