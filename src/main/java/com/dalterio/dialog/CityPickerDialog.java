/*
 * Shows a centered dialog that takes nine tenths of the screen in each direction. It holds an
 * expandable list of regions read from the region.json asset: each group is one parsed RegionBean,
 * and RegionAdapter supplies its children. Tapping a child first records the group's name through
 * AppUtils.setProvinceName, then asks through showTipDialog whether the city should become the
 * default search city. Both handlers pass the city to the CityChangeListener and dismiss, but only
 * the first also saves it with AppUtils.saveDefaultCity. The close icon dismisses without
 * notifying anyone.
 */
package com.dalterio.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.haobodaohang.ditu.R;
import com.dalterio.adapter.RegionAdapter;
import com.dalterio.base.BaseThemedDialog;
import com.dalterio.config.AppUtils;
import com.dalterio.location.FileUtils;
import com.dalterio.model.RegionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择行政区域
 */
public class CityPickerDialog extends BaseThemedDialog implements ExpandableListView.OnChildClickListener, View.OnClickListener {

    private Context context;
    private ExpandableListView cityList;
    private RegionAdapter adapter;
    /**
     * Holds the groups in the order of the JSON array. onChildClick indexes it by groupPosition,
     * so it must stay the same list that was handed to the adapter.
     */
    private List<RegionBean> regions = new ArrayList<>();
    /**
     * Optional and set through setListener; while it is null, a chosen city is simply not
     * reported.
     */
    private CityChangeListener listener;

    public CityPickerDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme2);
        this.context = context;
        initView();
    }


    private void initView() {

        setContentView(R.layout.dialog_search_change_city);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // The context is cast to Activity to read the display metrics, so this dialog must be
            // built with an Activity. For a 1080 by 2340 pixel display the window becomes 972 by
            // 2106.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            layoutParams.width = (int) (screenWidth * 0.9);
            layoutParams.height = (int) (screenHeight * 0.9);
            window.setAttributes(layoutParams);
        }


        cityList = findViewById(R.id.expand_list_city);
        cityList.setOnChildClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        // Runs last, after cityList is bound, because loadRegions sets the adapter on that view.
        loadRegions();
    }

    private void loadRegions() {
        String data = FileUtils.readAssetFile(context, "region.json");
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                RegionBean bean = new RegionBean();
                bean.fromJSON(jsonArray.optJSONObject(i));
                regions.add(bean);
            }

            adapter = new RegionAdapter(context, regions);
            cityList.setAdapter(adapter);

        } catch (JSONException e) {
            // If the asset text does not parse as a JSON array, the trace is printed, no adapter
            // is set and the list stays empty.
            e.printStackTrace();
        }
    }


    private void notifyCityChanged(String cityName) {
        if (listener != null) {
            listener.onChangeCity(cityName);
        }
    }


    public CityPickerDialog setListener(CityChangeListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        String province;
        String city;
        RegionBean data = regions.get(groupPosition);
        if (data != null) {
            province = data.getName();
            AppUtils.setProvinceName(province);
        }
        // The child label comes from the adapter rather than from regions, so it is whatever
        // RegionAdapter returns for this group and child.
        city = adapter.getChild(groupPosition, childPosition);
        showTipDialog("温馨提示", "是否设置为搜索默认城市，否则临时切换城市", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The city is saved before the listener runs, so a listener that reads the default
                // city already sees the new value.
                AppUtils.saveDefaultCity(city);
                notifyCityChanged(city);
                dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                notifyCityChanged(city);
                dismiss();
            }
        });
        // Returning true marks the child click as handled.
        return true;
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

    public interface CityChangeListener {
        void onChangeCity(String cityName);
    }
}
