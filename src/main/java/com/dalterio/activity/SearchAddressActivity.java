package com.dalterio.activity;

import android.view.View;

import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivitySearchAddressBinding;
import com.dalterio.frag.BottomChangeCityFragment;
import com.dalterio.frag.SearchFragment;

/**
 * The place search opened from the main map: SearchFragment with this screen's extras ("type",
 * "from"), whose pick comes back as result 999. The city bar opens the city sheet, whose choice
 * reaches the search through onChangeCity.
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> {

    private SearchFragment searchFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initView() {
        searchFragment = SearchFragment.newInstance();
        searchFragment.setArguments(getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, searchFragment, SearchFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        // The city sheet shows the located city, so it is offered only once a location is known.
        viewBinding.tvChangeCity.setVisibility(MyApplication.currentLocation != null ? View.VISIBLE : View.GONE);
        viewBinding.tvChangeCity.setOnClickListener(v -> new BottomChangeCityFragment()
                .show(getSupportFragmentManager(), BottomChangeCityFragment.class.getSimpleName()));
    }

    public void onChangeCity(String city) {
        searchFragment.onChangeCity(city);
    }
}
