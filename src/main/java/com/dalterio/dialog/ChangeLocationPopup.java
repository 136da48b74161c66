/*
 * Shows a two-row modal list popup and turns a tap into a callback; the popup closes before any
 * callback runs.
 */
package com.dalterio.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * A popup at the anchor with "修改" (change) and "清除" (clear) for a saved home or company place.
 */
public class ChangeLocationPopup extends ListPopupWindow {
    private OnLocationActionListener listener;

    public ChangeLocationPopup(Context context) {
        super(context);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"修改", "清除"}));
        // Width is 120 dp converted to pixels: at density 2.0 that is 240, and the cast truncates
        // any fraction.
        setWidth((int) (120 * context.getResources().getDisplayMetrics().density));
        setModal(true);
        setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // With no listener set, a tap only closes the popup.
            if (listener == null) return;
            // Only index 0 means change; any other position, here only the second row, clears.
            if (position == 0) {
                listener.onChange();
            } else {
                listener.onClear();
            }
        });
    }

    public void setOnLocationActionListener(OnLocationActionListener listener) {
        this.listener = listener;
    }

    public interface OnLocationActionListener {
        void onClear();

        void onChange();
    }
}
