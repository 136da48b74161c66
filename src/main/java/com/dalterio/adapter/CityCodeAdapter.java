/*
 * Lists city names from one of two sources, a realtime city list or a city-code list. Setting
 * either source clears the other, so only one feeds the rows at a time. Each row shows only the
 * name. A tap reports the row position to an OnItemClickListener, and the caller maps it back to
 * whichever list it set. Neither setter sends a change notification.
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
import com.dalterio.dialog.callback.OnItemClickListener;
import com.dalterio.model.CityBean;
import com.dalterio.model.CityCodeBean;

import java.util.List;

public class CityCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CityCodeBean.CitylistBean> cityCodes;
    private OnItemClickListener listener;

    public CityCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The realtime-city source, used only while cityCodes is null.
     */
    private List<CityBean.DataBean.AllRealtimeCityBean> cities;

    public CityCodeAdapter setCities(List<CityBean.DataBean.AllRealtimeCityBean> cities) {
        this.cities = cities;
        // Clearing cityCodes makes the count and bind read from cities; no change notification is
        // sent here.
        cityCodes = null;
        return this;
    }

    public CityCodeAdapter setCityCodes(List<CityCodeBean.CitylistBean> cityCodes) {
        this.cityCodes = cityCodes;
        cities = null;
        return this;
    }

    public CityCodeAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // With neither source set, the list is empty.
        if (this.cityCodes == null && this.cities == null)
            return 0;

        // The city-code list wins when set; the setters keep at most one source non-null.
        return this.cityCodes != null ? this.cityCodes.size() : this.cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each source has its own name getter, and the one chosen matches the list that
        // getItemCount counted.
        holder.nameText.setText(cityCodes == null ? cities.get(position).getCityName() : cityCodes.get(position).getCityname());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_code, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvCityName);
            // The holder is attached as the row's click listener only when the view has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // A negative position means the holder no longer maps to an item, for example while it
            // is being removed, so the click is dropped.
            if (getAdapterPosition() < 0) {
                return;
            }

            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
