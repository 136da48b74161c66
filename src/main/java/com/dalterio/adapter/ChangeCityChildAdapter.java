/*
 * Shows one group's child regions as name cells, highlights the cells whose sel flag is set, and
 * reports clicks by position to one listener. The selection itself is changed by
 * ChangeCityAdapter, which builds a new instance of this adapter whenever its row is rebound.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.haobodaohang.ditu.R;
import com.dalterio.model.RegionChildBean;

import java.util.List;

public class ChangeCityChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so sel flags changed on the same beans elsewhere show up at the next
     * bind.
     */
    private List<RegionChildBean> children;
    private OnChildClickListener childClickListener;

    public ChangeCityChildAdapter(Context context, List<RegionChildBean> children) {
        this.context = context;
        this.children = children;
    }

    public ChangeCityChildAdapter setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RegionChildBean regionChildBean = children.get(position);
        String name = regionChildBean.getName();
        holder.nameText.setText(name);
        boolean sel = regionChildBean.isSel();
        // The selected state lets state-based backgrounds react; the text turns white when
        // selected and ad_prefix_black otherwise.
        holder.nameText.setSelected(sel);
        holder.nameText.setTextColor(sel ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.ad_prefix_black));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_city_child, parent, false);
        return new ChangeCityChildAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            // The holder itself is the click listener, attached at most once per cell view.
            if (!nameText.hasOnClickListeners()) {
                nameText.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (childClickListener != null) {
                // Reports the holder's adapter position as it is at click time.
                childClickListener.onChildClick(getAdapterPosition());
            }
        }
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }
}
