/*
 * Adapts a list of places for a ListView, one item_poi row each. The adapter keeps its own list
 * and fills it by copying: replaceData clears first and addData appends, a null list adds nothing,
 * and neither notifies. Each row shows name, address and a straight-line distance from the
 * optional centre. The action view shows only when showAction is set, while the delete icon is
 * always hidden. The action passes the row's place to setPoiEnd.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dalterio.model.PoiBean;
import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * POI rows: name, address, distance from the centre (when one is given) and, when showAction is
 * set, a "go there" action. The row itself leaves taps to the ListView's item listener.
 */
public class PoiAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PoiBean> data = new ArrayList<>();
    private final boolean showAction;
    /**
     * May be null; then every distance text is empty.
     */
    private final PoiBean center;
    private OnSelectPoiListener listener;

    public PoiAdapter(Context context, List<PoiBean> list, boolean showAction, PoiBean center) {
        this.context = context;
        this.showAction = showAction;
        this.center = center;
        addData(list);
    }

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes show on the next redraw.
     */
    public ArrayList<PoiBean> getData() {
        return data;
    }

    public void replaceData(List<PoiBean> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<PoiBean> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PoiBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row has every field set again, including the action's visibility and listener,
        // so nothing carries over from the place it showed before.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
        PoiBean poi = data.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(poi.getName());
        ((TextView) view.findViewById(R.id.tvAddress)).setText(poi.getAddress());
        ((TextView) view.findViewById(R.id.tvDistance)).setText(center == null ? "" : formatDistance(center, poi));
        View action = view.findViewById(R.id.tvAction);
        action.setVisibility(showAction ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this row's place; the listener field is read at tap
        // time, so one set later still takes effect.
        action.setOnClickListener(v -> {
            if (listener != null) listener.setPoiEnd(poi);
        });
        view.findViewById(R.id.ivDelete).setVisibility(View.GONE);
        return view;
    }

    /** "850m" below a kilometre, "1.2km" from there. */
    static String formatDistance(PoiBean from, PoiBean to) {
        // calculateLineDistance gives the straight-line distance in metres between the two
        // coordinates.
        float m = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        // Below 1000 m the value is rounded to whole metres, e.g. 849.6 gives "850m", and 999.6
        // gives "1000m". From 1000 m it is divided by 1000 and shown with one decimal in
        // Locale.US, so with a dot: 1234 gives "1.2km".
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
    }

    public interface OnSelectPoiListener {
        void setPoiEnd(PoiBean poi);
    }
}
