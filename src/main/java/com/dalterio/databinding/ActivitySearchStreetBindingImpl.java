/*
 * Concrete binding that finds the ten views under the root by id and forwards them in constructor
 * order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivitySearchStreetBindingImpl extends ActivitySearchStreetBinding {
    public ActivitySearchStreetBindingImpl(DataBindingComponent component, View root) {
        // Ids mix styles: R.id.iv_clear feeds ivClear and R.id.btn_search feeds btnSearch, while
        // the rest match their field names exactly.
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.iv_clear),
                root.findViewById(R.id.btn_search), root.findViewById(R.id.tvTip),
                root.findViewById(R.id.etSearch), root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.layoutEmpty),
                root.findViewById(R.id.layoutResult), root.findViewById(R.id.adLinearLayout));
    }
}
