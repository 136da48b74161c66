/*
 * Abstract binding that keeps final references to the etNickname, etOtherPrice and etRemark
 * inputs, the btWechatPay, btAliyPay and tvJiyu text views, and the rvProducts list. Each field is
 * set exactly once, from the constructor argument of the same name, so a subclass decides which
 * view instance each field holds.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDashangBinding extends ViewDataBinding {
    public final EditText etNickname, etOtherPrice, etRemark;
    public final TextView btWechatPay, btAliyPay, tvJiyu;
    public final RecyclerView rvProducts;

    /**
     * Arguments are matched by position, and the three EditText and three TextView slots sit side
     * by side, so swapping two of them in a subclass still compiles but binds the wrong view.
     */
    protected ActivityDashangBinding(View root, EditText etNickname, EditText etOtherPrice, EditText etRemark,
            TextView btWechatPay, TextView btAliyPay, TextView tvJiyu, RecyclerView rvProducts) {
        super(root);
        this.etNickname = etNickname;
        this.etOtherPrice = etOtherPrice;
        this.etRemark = etRemark;
        this.btWechatPay = btWechatPay;
        this.btAliyPay = btAliyPay;
        this.tvJiyu = tvJiyu;
        this.rvProducts = rvProducts;
    }
}
