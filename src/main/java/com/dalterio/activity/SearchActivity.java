/*
 * Hosts a SearchFragment in full screen and hands it the launching intent's extras as its
 * arguments.
 */
package com.dalterio.activity;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivitySearchBinding;
import com.dalterio.frag.SearchFragment;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    public static final int REQUEST_CITY_CODE = 123;

    @Override
    protected void initView() {
        SearchFragment fragment = SearchFragment.newInstance();
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace go through even after state was saved; the
        // fragment tag is its simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, SearchFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }
}
