/*
 * Abstract binding holding final references to four linear layouts, among them titleBar and
 * webContainer, three image views and the tvTitle and tvIntroduce text views. Every field is set
 * once from the matching constructor argument; the binding adds no behavior of its own, leaving
 * content and visibility to its holder.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityScenicWebviewBinding extends ViewDataBinding {
    public final LinearLayout titleBar, layoutIntroduce, webContainer, adContainer;
    public final ImageView ivBack, ivIntroduce, ivCloseIntroduce;
    public final TextView tvTitle, tvIntroduce;

    protected ActivityScenicWebviewBinding(View root, LinearLayout titleBar, LinearLayout layoutIntroduce,
            LinearLayout webContainer, LinearLayout adContainer, ImageView ivBack, ImageView ivIntroduce,
            ImageView ivCloseIntroduce, TextView tvTitle, TextView tvIntroduce) {
        super(root);
        this.titleBar = titleBar;
        this.layoutIntroduce = layoutIntroduce;
        this.webContainer = webContainer;
        this.adContainer = adContainer;
        this.ivBack = ivBack;
        this.ivIntroduce = ivIntroduce;
        this.ivCloseIntroduce = ivCloseIntroduce;
        this.tvTitle = tvTitle;
        this.tvIntroduce = tvIntroduce;
    }
}
