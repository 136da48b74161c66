/*
 * Lists region groups, each row holding a title and a nested four-column grid of its children
 * built by ChangeCityChildAdapter. One city selection is kept across all groups as a group and
 * child position pair. A child click clears the old child's sel flag and sets the new one. It then
 * passes the city name to the listener and refreshes the group rows from the old group to the new
 * one, so those grids rebind with their new colors.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haobodaohang.ditu.R;
import com.dalterio.model.RegionBean;
import com.dalterio.model.RegionChildBean;

import java.util.List;

public class ChangeCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RegionBean> regions;
    private ChangeCityAdapter.OnCityClickListener cityClickListener;
    /**
     * Both positions are -1 until the first click and are always set together after that.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;


    public ChangeCityAdapter(Context context) {
        this.context = context;
    }

    public ChangeCityAdapter setRegions(List<RegionBean> regions) {
        this.regions = regions;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    public ChangeCityAdapter setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChangeCityAdapter.ViewHolder holder = (ViewHolder) viewHolder;
        RegionBean regionBean = regions.get(position);
        holder.categoryText.setText(regionBean.getName());
        // A new layout manager and child adapter are made on every bind, so a recycled row always
        // gets a grid built from its current group.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        ChangeCityChildAdapter childAdapter = new ChangeCityChildAdapter(context, regionBean.getChildBeans());
        holder.childRecycler.setAdapter(childAdapter);
        holder.childRecycler.setLayoutManager(layoutManager);
        childAdapter.setOnChildClickListener(new ChangeCityChildAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position) {
                // Stays 0 when nothing was selected before, so the first click refreshes rows 0
                // through the clicked group, e.g. rows 0..3 for a click in group 3.
                int oldGroupPosition = 0;
                /**
                 * 先取消上一次选中的城市
                 */
                if (selectedGroupPosition != -1 && selectedChildPosition != -1) {
                    oldGroupPosition = selectedGroupPosition;
                    regions.get(selectedGroupPosition).getChildBeans().get(selectedChildPosition).setSel(false);
                }
                // The holder's adapter position is read at click time, so it is the row's current
                // position rather than the one it had at bind.
                selectedGroupPosition = holder.getAdapterPosition();
                selectedChildPosition = position;
                regions.get(selectedGroupPosition).getChildBeans().get(selectedChildPosition).setSel(true);
                // The listener gets the string at the same child index from the group's getChild
                // list, not the bean from getChildBeans.
                if (cityClickListener != null)
                    cityClickListener.onCityClick(regions.get(holder.getAdapterPosition()).getChild().get(position));

                // The count is max minus min plus one; e.g. old group 5 and new group 2 refresh
                // rows 2..5, which is four rows.
                notifyItemRangeChanged(Math.min(oldGroupPosition, selectedGroupPosition), Math.max(oldGroupPosition, selectedGroupPosition) - Math.min(oldGroupPosition, selectedGroupPosition) + 1);//局部刷新改变的item

            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_city, parent, false);
        return new ChangeCityAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView categoryText;
        private RecyclerView childRecycler;

        public ViewHolder(View itemView) {
            super(itemView);
            childRecycler = itemView.findViewById(R.id.chileRecycler);
            categoryText = itemView.findViewById(R.id.tvCategory);

        }

        @Override
        public void onClick(View view) {

        }
    }

    public interface OnCityClickListener {
        void onCityClick(String city);
    }
}
