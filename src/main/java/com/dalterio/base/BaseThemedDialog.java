/*
 * A Dialog built with a given theme that can also pop up a separate AlertDialog from its own
 * context.
 */
package com.dalterio.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class BaseThemedDialog extends Dialog {

    public BaseThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A question with "确定" and "取消"; a null listener leaves its button out.
     */
    protected void showTipDialog(String title, String message, DialogInterface.OnClickListener okListener,
                                 DialogInterface.OnClickListener cancelListener) {
        // The alert uses this dialog's context. If both listeners are null, it shows only the
        // title and message, with no buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message);
        if (okListener != null) {
            builder.setPositiveButton("确定", okListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton("取消", cancelListener);
        }
        builder.show();
    }
}
