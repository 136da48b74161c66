/*
 * Abstract binding keeping final references to the rvProducts recycler view and three text views,
 * btWechatPay, btAliyPay and tvResult, each assigned once from the constructor argument of the
 * same name.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPayBinding extends ViewDataBinding {
    public final RecyclerView rvProducts;
    public final TextView btWechatPay, btAliyPay, tvResult;

    protected ActivityPayBinding(View root, RecyclerView rvProducts, TextView btWechatPay, TextView btAliyPay,
            TextView tvResult) {
        super(root);
        this.rvProducts = rvProducts;
        this.btWechatPay = btWechatPay;
        this.btAliyPay = btAliyPay;
        this.tvResult = tvResult;
    }
}
