/*
 * Concrete binding that resolves all twelve views under the root by id in a single pass at
 * construction and forwards them in the abstract constructor's order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityHomeCompanyFavoriteBindingImpl extends ActivityHomeCompanyFavoriteBinding {
    public ActivityHomeCompanyFavoriteBindingImpl(DataBindingComponent component, View root) {
        // Each id's position must match the parameter list; an id absent from the layout yields
        // null in that field, and a view of another class fails the generic cast.
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.ivDeleteAll),
                root.findViewById(R.id.tvTabFavorite), root.findViewById(R.id.tvTabUseful),
                root.findViewById(R.id.tvHomeAddress), root.findViewById(R.id.tvCompanyAddress),
                root.findViewById(R.id.llHomeMore), root.findViewById(R.id.llCompanyMore),
                root.findViewById(R.id.llUseful), root.findViewById(R.id.llFavorite),
                root.findViewById(R.id.llEmpty), root.findViewById(R.id.recyclerView));
    }
}
