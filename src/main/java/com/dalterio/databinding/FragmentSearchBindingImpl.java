/*
 * Finds the thirteen views by id under the root. The ids mix camel case and underscored forms, and
 * each view reaches its field by argument position, so this order must track the base constructor
 * exactly.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {
    public FragmentSearchBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.ivDeleteAll),
                root.findViewById(R.id.text_city), root.findViewById(R.id.tvSearch),
                root.findViewById(R.id.tvFlag), root.findViewById(R.id.tvClearAll),
                root.findViewById(R.id.etSearch), root.findViewById(R.id.tvHistory),
                root.findViewById(R.id.llNearby), root.findViewById(R.id.frameContent),
                root.findViewById(R.id.check_nearby), root.findViewById(R.id.list_history),
                root.findViewById(R.id.list_result));
    }
}
