/*
 * Concrete binding that looks up the four views under the root by id and passes them in the order
 * rvProducts, btWechatPay, btAliyPay, tvResult.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityPayBindingImpl extends ActivityPayBinding {
    public ActivityPayBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.rvProducts), root.findViewById(R.id.btWechatPay),
                root.findViewById(R.id.btAliyPay), root.findViewById(R.id.tvResult));
    }
}
