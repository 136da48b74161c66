/*
 * Shows the route history kept by AppUtils in a list and keeps it current. loadHistory rereads
 * storage on resume, when the fragment is shown again, and after a tap, a delete or a clear. A
 * tap, either from the list or from the adapter's own item callback, turns the saved start and end
 * into two PoiBeans and passes them to the host's reset, so the host must be a RouteActivity2.
 */
package com.dalterio.frag;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.haobodaohang.ditu.R;
import com.dalterio.activity.RouteActivity2;
import com.dalterio.adapter.RouteHistoryAdapter;
import com.dalterio.base.BaseFragment;
import com.dalterio.config.AppUtils;
import com.dalterio.databinding.FragmentRouteHistoryBinding;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RouteHistoryBean;

import java.util.List;

import org.json.JSONException;

/**
 * Lists saved routes. Tapping one hands its start and end points back to RouteActivity2.
 */
public class RouteHistoryFragment extends BaseFragment<FragmentRouteHistoryBinding> implements AdapterView.OnItemClickListener,
        RouteHistoryAdapter.OnRouteHistoryDeleteListener {
    /**
     * Created on the first loadHistory call and reused afterwards; while it is null, the clear
     * button does nothing.
     */
    private RouteHistoryAdapter adapter;

    public static RouteHistoryFragment newInstance() {
            return new RouteHistoryFragment();
    }
    /**
     * 清空历史记录
     */
    private void onClearHistoryClick(View view) {
        // Only asks when there is something to clear; confirming stores a null list and reloads,
        // which brings up the empty text.
        if (adapter != null && adapter.getCount() > 0) {
            showAlertDialog("删除", "确定要清空历史记录吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        try {
                                                AppUtils.setRouteHistoryList(null);
                                                loadHistory();
                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }
                                }
                        },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                }
                        });
        }
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        try {
            List<RouteHistoryBean> histories = AppUtils.getRouteHistoryList();
            // A null list, an empty list or a list whose first entry is null all count as no
            // history, and the adapter is then given null instead.
            if (histories == null || histories.isEmpty() || histories.get(0) == null) {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), null);
                    adapter.setOnRouteHistoryDeleteListener(this);
                        viewBinding.listView.setAdapter(adapter);
                } else {
                    adapter.replaceData(null, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), histories);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listView.setAdapter(adapter);
                } else {
                    adapter.replaceData(histories, true);
                    adapter.notifyDataSetChanged();
                }
            }
                // The empty text follows the adapter count, so it appears both when nothing is
                // stored and after the last entry is deleted.
                viewBinding.tvEmpty.setVisibility(adapter != null && adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
            viewBinding.listView.setOnItemClickListener(this);
            viewBinding.btnClear.setOnClickListener(view -> onClearHistoryClick(view));
    }

    @Override
    public int getLayoutId() {
            return R.layout.fragment_route_history;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's data list, which loadHistory keeps in step with storage.
        RouteHistoryBean bean = adapter.getData().get(position);

        PoiBean start = new PoiBean();
        start.setName(bean.getNameStart());
        start.setLatitude(bean.getLatStart());
        start.setLongitude(bean.getLngStart());

        PoiBean end = new PoiBean();
        end.setName(bean.getNameEnd());
        end.setLatitude(bean.getLatEnd());
        end.setLongitude(bean.getLngEnd());

        ((RouteActivity2) getActivity()).reset(start, end);
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean bean) {
        try {
            AppUtils.deleteRouteHistory(bean);
            loadHistory();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHistoryItemClick(RouteHistoryBean bean) {
        // Maps the bean back to its list position. The bean must be in the adapter's data, because
        // indexOf returns -1 otherwise and the lookup in onItemClick throws. onItemClick does not
        // read the null view or the id 0.
        onItemClick(viewBinding.listView, null, adapter.getData().indexOf(bean), 0);
    }
}
