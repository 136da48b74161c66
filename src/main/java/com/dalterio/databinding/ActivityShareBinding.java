/*
 * Abstract binding holding final references to the btShare text view and the ivQrCode image view,
 * both assigned once from constructor arguments.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareBinding extends ViewDataBinding {
    public final TextView btShare;
    public final ImageView ivQrCode;

    protected ActivityShareBinding(View root, TextView btShare, ImageView ivQrCode) {
        super(root);
        this.btShare = btShare;
        this.ivQrCode = ivQrCode;
    }
}
