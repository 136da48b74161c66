/*
 * Abstract binding for a refreshable list: a SmartRefreshLayout, a RecyclerView and a TextView
 * named for the empty state. The three views are set once by a subclass and are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentScenicListBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    protected FragmentScenicListBinding(View root, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView, TextView emptyView) {
        super(root);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
