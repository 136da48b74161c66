/*
 * Shows scenic spots in a RecyclerView: each cell gets the spot's title, and Glide loads the
 * spot's image into the cell's image view. setData swaps in a whole new list, and addData appends
 * more spots. Both then redraw every cell. The click listener is attached once per holder and
 * finds its spot by adapter position at tap time.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterio.base.BaseRecyclerAdapter;
import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenic spot cells: the spot's image and title; a tap reports the spot.
 */
public class PanoramaListAdapter extends BaseRecyclerAdapter<ScenicSpotVO> {
    private OnScenicListener listener;

    /**
     * The context only goes to the base class; cells inflate from the parent's context instead.
     */
    public PanoramaListAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setOnScenicListener(OnScenicListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of the list; null shows nothing. */
    public void setData(List<ScenicSpotVO> list) {
        setItems(list);
        notifyDataSetChanged();
    }

    public void addData(List<ScenicSpotVO> list) {
        if (list != null) {
            // Appends through getItems(); a null list adds nothing and skips the redraw.
            getItems().addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panorama, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // A negative position means the cell is being removed or laid out, so the tap is
            // dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onClickScenic(getItems().get(pos));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScenicSpotVO spot = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(spot.getTitle());
        // Glide.with(view) ties the load to the cell, and a new load into the same ImageView
        // cancels the earlier one when the cell is recycled.
        Glide.with(holder.itemView).load(spot.getImage()).into((ImageView) holder.itemView.findViewById(R.id.ivImage));
    }

    public interface OnScenicListener {
        void onClickScenic(ScenicSpotVO panorama);
    }
}
