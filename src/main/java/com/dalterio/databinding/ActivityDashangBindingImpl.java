/*
 * Concrete binding that finds all seven views under the root by id, once, at construction, and
 * passes them in the order the abstract constructor declares.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityDashangBindingImpl extends ActivityDashangBinding {
    public ActivityDashangBindingImpl(DataBindingComponent component, View root) {
        // findViewById returns null for an id absent from this layout, and that null goes straight
        // into the final field; its generic return is cast to each parameter type, so a view of
        // another class throws ClassCastException here.
        super(root, root.findViewById(R.id.etNickname), root.findViewById(R.id.etOtherPrice),
                root.findViewById(R.id.etRemark), root.findViewById(R.id.btWechatPay),
                root.findViewById(R.id.btAliyPay), root.findViewById(R.id.tvJiyu),
                root.findViewById(R.id.rvProducts));
    }
}
