/*
 * Callback carrying the index of a clicked list item.
 */
package com.dalterio.dialog.callback;

public interface OnItemClickListener {
    void onItemClick(int position);
}
