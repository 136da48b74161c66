/*
 * Bottom sheet that lists regions from the asset region.json and lets the user pick a city.
 * onCreateView captures the host activity as context, builds the list through initViews, then
 * fills it through loadRegions. Tapping a row only remembers the city, and the OK button acts on
 * it. When the host is a SearchAddressActivity, a ConfirmDialog chooses between saving the city as
 * the default and switching without saving; both paths call onChangeCity and close the sheet.
 */
package com.dalterio.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.activity.SearchAddressActivity;
import com.dalterio.adapter.ChangeCityAdapter;
import com.dalterio.config.AppUtils;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.location.FileUtils;
import com.dalterio.model.RegionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomChangeCityFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    private Context context;
    private ChangeCityAdapter adapter;
    /**
     * Stays null until a row is tapped; OK tests it with TextUtils.isEmpty and shows a toast while
     * it is empty.
     */
    private String selectedCity;

    private void initViews(View view) {
        TextView tvCity = view.findViewById(R.id.tvCity);
        // MyApplication.currentLocation must be non-null before this sheet is created.
        tvCity.setText(MyApplication.currentLocation.getCity());
        view.findViewById(R.id.tvOk).setOnClickListener(this);
        view.findViewById(R.id.ivDown).setOnClickListener(this);

        // The adapter has to exist before loadRegions runs, because that method hands the parsed
        // list to it.
        adapter = new ChangeCityAdapter(context);
        RecyclerView rv = view.findViewById(R.id.recycler);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter.setCityClickListener(new ChangeCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                selectedCity = city;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDown:
                dismiss();
                break;
            case R.id.tvOk:
                if (!TextUtils.isEmpty(selectedCity)) {
                    // With any other host activity, the OK tap does nothing at all, not even
                    // dismiss.
                    if (context instanceof SearchAddressActivity) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setMessage("是否设置为搜索默认城市，否则临时切换城市");
                        confirmDialog.setConfirmText("设置");
                        confirmDialog.setCancelText("临时");
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only the confirm path persists the city through AppUtils; the
                                // cancel path below skips that save and only calls onChangeCity.
                                AppUtils.saveDefaultCity(selectedCity);
                                ((SearchAddressActivity) context).onChangeCity(selectedCity);
                                BottomChangeCityFragment.this.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                ((SearchAddressActivity) context).onChangeCity(selectedCity);
                                BottomChangeCityFragment.this.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                } else {
                    Toast.makeText(context, "还未选择城市", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_change_city, container, false);
        // Set before initViews and loadRegions, both of which read this field.
        context = requireActivity();
        initViews(view);
        loadRegions();
        return view;
    }

    /**
     * Each array element becomes one RegionBean, in file order. A JSONException from malformed
     * content is only printed, and the adapter then never receives a list.
     */
    private void loadRegions() {
        String region = FileUtils.readAssetFile(context, "region.json");
        //解析数据
        try {
            JSONArray jsonArray = new JSONArray(region);
            List<RegionBean> regionBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                RegionBean regionBean = new RegionBean();
                JSONObject regionJson = jsonArray.optJSONObject(i);
                regionBean.fromJSON(regionJson);
                regionBeans.add(regionBean);
            }
            adapter.setRegions(regionBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
