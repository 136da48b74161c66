/*
 * Abstract binding holding final references to a toolbar, the textStart and textEnd text views,
 * the ivQiehuan image view and three indicator views. The indicators are typed as plain View, so
 * only View methods are available on them without a cast.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRoute2Binding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView textStart, textEnd;
    public final ImageView ivQiehuan;
    public final View driveIndicator, busIndicator, walkIndicator;

    protected ActivityRoute2Binding(View root, Toolbar toolbar, TextView textStart, TextView textEnd,
            ImageView ivQiehuan, View driveIndicator, View busIndicator, View walkIndicator) {
        super(root);
        this.toolbar = toolbar;
        this.textStart = textStart;
        this.textEnd = textEnd;
        this.ivQiehuan = ivQiehuan;
        this.driveIndicator = driveIndicator;
        this.busIndicator = busIndicator;
        this.walkIndicator = walkIndicator;
    }
}
