/*
 * Lists favourite places in a RecyclerView through BaseRecyclerAdapter's item list, one item_poi
 * row each. Click listeners are set once per holder when it is created. They look up the place by
 * the holder's current adapter position at tap time, so a recycled holder acts on the row it now
 * shows. The row and its action view report the place to setPoiEnd, and the delete icon reports it
 * to onDelete. With no listener set, taps do nothing.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterio.base.BaseRecyclerAdapter;
import com.dalterio.model.PoiBean;
import com.haobodaohang.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite rows with name and address. The row and its "go there" action call setPoiEnd; the
 * delete icon calls onDelete.
 */
public class FavoriteAdapter2 extends BaseRecyclerAdapter<PoiBean> {
    private OnFavoriteActionListener listener;

    public FavoriteAdapter2(Context context, List<PoiBean> favorites) {
        // The base class starts with an empty list, and setItems then fills it with the given
        // favourites.
        super(context, new ArrayList<>());
        setItems(favorites);
    }

    public void setOnFavoriteActionListener(OnFavoriteActionListener listener) {
        this.listener = listener;
    }

    /** The caller notifies. */
    public void setData(List<PoiBean> favorites) {
        setItems(favorites);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_poi, parent, false));
        holder.itemView.setOnClickListener(v -> goTo(holder));
        holder.itemView.findViewById(R.id.tvAction).setOnClickListener(v -> goTo(holder));
        holder.itemView.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            // getAdapterPosition gives a negative NO_POSITION while the row is removed or awaiting
            // layout, so such taps are dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onDelete(getItems().get(pos));
        });
        return holder;
    }

    private void goTo(ViewHolder holder) {
        // Same position guard as for delete, shared by the row and its action view.
        int pos = holder.getAdapterPosition();
        if (listener != null && pos >= 0) listener.setPoiEnd(getItems().get(pos));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoiBean poi = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(poi.getName());
        ((TextView) holder.itemView.findViewById(R.id.tvAddress)).setText(poi.getAddress());
    }

    public interface OnFavoriteActionListener {
        void setPoiEnd(PoiBean poi);

        void onDelete(PoiBean poi);
    }
}
