/*
 * Abstract binding with a single final text view, tvContent, assigned once from the constructor
 * argument.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    public final TextView tvContent;

    protected ActivityPrivacyBinding(View root, TextView tvContent) {
        super(root);
        this.tvContent = tvContent;
    }
}
