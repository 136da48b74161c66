/*
 * Shows a centered dialog at 90 percent of the screen width. It displays the current city from
 * AppUtils.getCity and a four-column grid of hot keywords taken from the hot_key_words string
 * array. Tapping a keyword passes it to the SearchCityListener as the city name and dismisses;
 * unlike CityPickerDialog, nothing is saved. The close icon dismisses without notifying anyone.
 */
package com.dalterio.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haobodaohang.ditu.R;
import com.dalterio.adapter.SearchKeyAdapter;
import com.dalterio.base.BaseThemedDialog;
import com.dalterio.config.AppUtils;

import java.util.Arrays;

/**
 * 选择城市
 */
public class SearchFlagDialog extends BaseThemedDialog implements View.OnClickListener {

    private Context context;
    private RecyclerView hotGrid;
    private SearchCityListener listener;

    public SearchFlagDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }


    private void initView() {

        setContentView(R.layout.dialog_search_flag);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            layoutParams.width = (int) (screenWidth * 0.9);
            window.setAttributes(layoutParams);
        }


        hotGrid = findViewById(R.id.grid_hot);
        TextView tvCity = findViewById(R.id.tvCityName);
        // The city is read once when the dialog is built, so a later change does not appear until
        // a new dialog is created.
        tvCity.setText(AppUtils.getCity());
        findViewById(R.id.ivClose).setOnClickListener(this);
        setupAdapter();
    }


    private void setupAdapter() {
        final SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(context, Arrays.asList(context.getResources().getStringArray(R.array.hot_key_words)));

        // The grid has four columns per row, so ten keywords, for example, fill rows of 4, 4 and
        // 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        hotGrid.setLayoutManager(layoutManager);
        hotGrid.setAdapter(searchKeyAdapter);
        hotGrid.setVisibility(View.VISIBLE);
        // The lambda captures this adapter, so the click handler reads the same list the grid
        // displays.
        searchKeyAdapter.setOnItemClickListener(position -> onHotClick(searchKeyAdapter, position));
    }

    private void onHotClick(SearchKeyAdapter adapter, int position) {
        // position indexes the adapter data, the string array passed in setupAdapter.
        String data = adapter.getData().get(position);
        notifyCityChanged(data);
        // The listener is notified before the dismiss, and with no listener set a tap only closes
        // the dialog.
        dismiss();
    }

    private void notifyCityChanged(String cityName) {
        if (listener != null) {
            listener.onChangeCity(cityName);
        }
    }

    public SearchFlagDialog setListener(SearchCityListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ivClose:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Receives the tapped keyword text unchanged as the city name.
     */
    public interface SearchCityListener {
        void onChangeCity(String cityName);
    }
}
