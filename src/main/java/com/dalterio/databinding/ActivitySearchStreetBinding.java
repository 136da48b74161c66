/*
 * Abstract binding holding final references to ten views: the ivBack and ivClear image views, the
 * btnSearch and tvTip text views, the etSearch input, a SmartRefreshLayout, a recycler view and
 * three linear layouts. Each field is assigned once from the constructor argument of the same
 * name, so the binding always exposes the instances its subclass found.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchStreetBinding extends ViewDataBinding {
    public final ImageView ivBack, ivClear;
    public final TextView btnSearch, tvTip;
    public final EditText etSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutEmpty, layoutResult, adLinearLayout;

    /**
     * Ten positional parameters in field order; the three trailing LinearLayout slots share a
     * type, so swapping layoutEmpty and layoutResult compiles but binds each to the other's view.
     */
    protected ActivitySearchStreetBinding(View root, ImageView ivBack, ImageView ivClear, TextView btnSearch,
            TextView tvTip, EditText etSearch, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
            LinearLayout layoutEmpty, LinearLayout layoutResult, LinearLayout adLinearLayout) {
        super(root);
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.btnSearch = btnSearch;
        this.tvTip = tvTip;
        this.etSearch = etSearch;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
        this.layoutResult = layoutResult;
        this.adLinearLayout = adLinearLayout;
    }
}
