/*
 * Abstract binding for a list screen: a ListView and a TextView named for the empty state. Both
 * are supplied by a subclass and stay final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBusBinding extends ViewDataBinding {
    public final ListView listView;
    public final TextView tvEmpty;

    protected FragmentBusBinding(View root, ListView listView, TextView tvEmpty) {
        super(root);
        this.listView = listView;
        this.tvEmpty = tvEmpty;
    }
}
