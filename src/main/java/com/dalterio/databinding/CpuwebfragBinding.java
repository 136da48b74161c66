/*
 * Abstract binding exposing a single WebView child, assigned once in the constructor and final
 * from then on.
 */
package com.dalterio.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class CpuwebfragBinding extends ViewDataBinding {
    public final WebView webView;

    protected CpuwebfragBinding(View root, WebView webView) {
        super(root);
        this.webView = webView;
    }
}
