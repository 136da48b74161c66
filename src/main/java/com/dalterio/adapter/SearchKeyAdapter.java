/*
 * Shows strings in a RecyclerView, one item_search_key cell each, and forwards taps to a single
 * listener. The constructor passes the words to the base adapter's setItems, and getData, binding
 * and clicks all read that same base list through getItems.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterio.base.BaseRecyclerAdapter;
import com.dalterio.dialog.callback.OnItemClickListener;
import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hot search words; a tap reports the cell's position.
 */
public class SearchKeyAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener listener;

    public SearchKeyAdapter(Context context, List<String> words) {
        super(context, new ArrayList<>());
        setItems(words);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<String> getData() {
        return getItems();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_key, parent, false));
        // The position is read at tap time because holders are recycled across rows; a negative
        // position, meaning the holder has no current row, drops the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() >= 0) listener.onItemClick(holder.getAdapterPosition());
        });
        return holder;
    }

    /**
     * The root of item_search_key is cast to TextView, so that layout's root view must be a
     * TextView.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItems().get(position));
    }
}
