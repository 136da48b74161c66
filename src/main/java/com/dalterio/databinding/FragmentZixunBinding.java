/*
 * Abstract binding exposing a single ViewPager child, assigned once by a subclass and final
 * afterwards.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentZixunBinding extends ViewDataBinding {
    public final ViewPager viewPager;

    protected FragmentZixunBinding(View root, ViewPager viewPager) {
        super(root);
        this.viewPager = viewPager;
    }
}
