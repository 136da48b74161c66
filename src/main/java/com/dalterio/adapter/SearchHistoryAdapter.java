/*
 * Lists past search keywords in a ListView, using the item_history row. Keywords are copied into
 * the adapter's own list by setData, which replaces or appends, and a null list adds nothing.
 * Unlike the route history rows, the row itself gets no click listener here. Only the delete icon
 * reports, passing the row's keyword text.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history rows: the keyword and a delete icon that reports the keyword to the listener.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Duplicates are kept as given; delete reports only the text, so two equal rows cannot be told
     * apart by the listener.
     */
    private final List<String> data = new ArrayList<>();
    private OnSearchHistoryDeleteListener listener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        // On a new adapter replace just fills the empty list.
        setData(list, true);
    }

    /** replace: true drops the current rows first; the caller notifies. */
    public void setData(List<String> list, boolean replace) {
        if (replace) data.clear();
        if (list != null) data.addAll(list);
    }

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        String keyword = data.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(keyword);
        // Set again on each bind so a recycled row deletes the keyword it now shows.
        view.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            if (listener != null) listener.onSearchHistoryDelete(keyword);
        });
        return view;
    }

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String keyword);
    }
}
