/*
 * Abstract binding for a scenic list screen: a SmartRefreshLayout and a RecyclerView. Both are
 * passed in by a subclass, with the refresh layout first, and are kept in final fields.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHometownScenicBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected FragmentHometownScenicBinding(View root, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        super(root);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
