/*
 * Abstract binding for a history list: a ListView, an empty-state text and a clear control typed
 * as a TextView, all fixed at construction.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteHistoryBinding extends ViewDataBinding {
    public final ListView listView;
    public final TextView tvEmpty, btnClear;

    protected FragmentRouteHistoryBinding(View root, ListView listView, TextView tvEmpty, TextView btnClear) {
        super(root);
        this.listView = listView;
        this.tvEmpty = tvEmpty;
        this.btnClear = btnClear;
    }
}
