/*
 * Asks the user to buy VIP. The positive button leads to PayActivity, going through LoginDialog
 * first when CacheUtils reports no login.
 */
package com.dalterio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.dalterio.activity.PayActivity;
import com.viewstreetvr.net.net.CacheUtils;

/**
 * Tells that the feature needs VIP and offers to buy it: a logged-out user logs in first, then
 * PayActivity opens.
 */
public class VipDialog extends AlertDialog {
    /**
     * The context both LoginDialog and the PayActivity intent are built from.
     */
    private final Context context;

    public VipDialog(Context context) {
        super(context);
        this.context = context;
        setTitle("开通VIP");
        setMessage("该功能需要开通VIP会员后才能使用，是否立即开通？");
        setButton(BUTTON_POSITIVE, "立即开通", (dialog, which) -> buy());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }

    private void buy() {
        if (CacheUtils.isLogin()) {
            openPay();
        } else {
            LoginDialog loginDialog = new LoginDialog(context);
            // The pay screen opens whenever LoginDialog calls this listener, not at once.
            loginDialog.setListener(this::openPay);
            loginDialog.show();
        }
    }

    private void openPay() {
        // Started from the dialog's own context; no result comes back to this class.
        context.startActivity(new Intent(context, PayActivity.class));
    }
}
