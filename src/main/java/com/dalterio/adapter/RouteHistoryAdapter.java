/*
 * Lists saved routes in a ListView, one item_history row per route, showing its start and end
 * names joined by an arrow. The adapter copies the given lists into its own list, either replacing
 * the rows or appending to them, and never notifies by itself. Each bind sets new listeners that
 * capture the row's route. The row reports onHistoryItemClick and the delete icon reports
 * onRouteHistoryDelete.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterio.model.RouteHistoryBean;
import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Route history rows "start → end". A row tap and the delete icon both go to the listener, so the
 * row consumes its own taps.
 */
public class RouteHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getData hands out this same list, so a caller can remove a deleted route from it and then
     * notify.
     */
    private final List<RouteHistoryBean> data = new ArrayList<>();
    private OnRouteHistoryDeleteListener listener;

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> list) {
        this.context = context;
        // On a new adapter this just fills the empty list; a null list leaves it empty.
        replaceData(list, true);
    }

    /** replace: true drops the current rows first; the caller notifies. */
    public void replaceData(List<RouteHistoryBean> list, boolean replace) {
        if (replace) data.clear();
        if (list != null) data.addAll(list);
    }

    public List<RouteHistoryBean> getData() {
        return data;
    }

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RouteHistoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        RouteHistoryBean bean = data.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(bean.getNameStart() + " → " + bean.getNameEnd());
        // Both listeners are set again on each bind, so a reused row reports the route it shows
        // now, not the one it showed before.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onHistoryItemClick(bean);
        });
        view.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            if (listener != null) listener.onRouteHistoryDelete(bean);
        });
        return view;
    }

    public interface OnRouteHistoryDeleteListener {
        void onRouteHistoryDelete(RouteHistoryBean bean);

        void onHistoryItemClick(RouteHistoryBean bean);
    }
}
