/*
 * Abstract binding holding final references to twelve views: two image views, four text views,
 * five linear layouts and one recycler view. Every field is assigned once from the matching
 * constructor argument and never changes, so the binding keeps pointing at the same view instances
 * for its whole life.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHomeCompanyFavoriteBinding extends ViewDataBinding {
    public final ImageView ivBack, ivDeleteAll;
    public final TextView tvTabFavorite, tvTabUseful, tvHomeAddress, tvCompanyAddress;
    public final LinearLayout llHomeMore, llCompanyMore, llUseful, llFavorite, llEmpty;
    public final RecyclerView recyclerView;

    /**
     * Parameters run in field declaration order; the four TextView and five LinearLayout slots are
     * adjacent, so a subclass that swaps two ids of the same type compiles and binds the wrong
     * view.
     */
    protected ActivityHomeCompanyFavoriteBinding(View root, ImageView ivBack, ImageView ivDeleteAll,
            TextView tvTabFavorite, TextView tvTabUseful, TextView tvHomeAddress, TextView tvCompanyAddress,
            LinearLayout llHomeMore, LinearLayout llCompanyMore, LinearLayout llUseful,
            LinearLayout llFavorite, LinearLayout llEmpty, RecyclerView recyclerView) {
        super(root);
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.tvTabFavorite = tvTabFavorite;
        this.tvTabUseful = tvTabUseful;
        this.tvHomeAddress = tvHomeAddress;
        this.tvCompanyAddress = tvCompanyAddress;
        this.llHomeMore = llHomeMore;
        this.llCompanyMore = llCompanyMore;
        this.llUseful = llUseful;
        this.llFavorite = llFavorite;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
    }
}
