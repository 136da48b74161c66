/*
 * Abstract binding exposing one AndroidX Toolbar child, given by a subclass at construction and
 * never reassigned.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTopbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected ViewTopbarBinding(View root, Toolbar toolbar) {
        super(root);
        this.toolbar = toolbar;
    }
}
