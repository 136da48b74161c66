/*
 * Lists places for choosing home or company on item_poi rows, with each row's delete icon hidden.
 * The base adapter holds the list; binding and both click handlers read it through getItems.
 * selectType only changes the action button's text. PoiAdapter formats each distance against the
 * fixed myLocation.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterio.base.BaseRecyclerAdapter;
import com.dalterio.model.PoiBean;
import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked places with name, address and distance from myLocation. A row tap calls onClickPoi;
 * the button ("设为家" for type 2, "设为公司" for type 3, else "去这里") calls onClickNavigation.
 */
public class SelectHomeCompanyAdapter extends BaseRecyclerAdapter<PoiBean> {
    /**
     * May be null, and then every row's distance shows empty text; it cannot change after
     * construction.
     */
    private final PoiBean myLocation;
    /**
     * Defaults to 0, which gives the 去这里 label; setting it does not rebind, so only rows bound
     * afterwards show the new text.
     */
    private int selectType;
    private OnSelectPoiListener listener;

    public SelectHomeCompanyAdapter(Context context, List<PoiBean> list, PoiBean myLocation) {
        super(context, new ArrayList<>());
        this.myLocation = myLocation;
        setItems(list);
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setOnSelectSearchResultListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    /** Copies the list; the caller notifies. */
    public void setPoiList(List<PoiBean> list) {
        setItems(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_poi, parent, false));
        // Hidden once at creation, so the delete icon stays gone on every recycled row.
        holder.itemView.findViewById(R.id.ivDelete).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Looked up on each tap because holders are reused; a negative position means the row
            // is gone, so nothing is reported.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onClickPoi(pos, getItems().get(pos));
        });
        // Only the action button reports onClickNavigation; a tap anywhere else on the row goes to
        // onClickPoi.
        holder.itemView.findViewById(R.id.tvAction).setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onClickNavigation(getItems().get(pos));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoiBean poi = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(poi.getName());
        ((TextView) holder.itemView.findViewById(R.id.tvAddress)).setText(poi.getAddress());
        ((TextView) holder.itemView.findViewById(R.id.tvDistance)).setText(myLocation == null ? "" : PoiAdapter.formatDistance(myLocation, poi));
        ((TextView) holder.itemView.findViewById(R.id.tvAction)).setText(selectType == 2 ? "设为家" : selectType == 3 ? "设为公司" : "去这里");
    }

    public interface OnSelectPoiListener {
        void onClickNavigation(PoiBean poi);

        void onClickPoi(int position, PoiBean poi);
    }
}
