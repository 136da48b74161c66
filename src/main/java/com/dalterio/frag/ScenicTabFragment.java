/*
 * Builds a four-page pager with a tab strip and a search box that follows the page now shown.
 * Pages and their labels are chosen by position alone, so the arrays below and the HOMETOWN index
 * must agree. The search click reads the pager's current item at click time and passes that page's
 * tag on to the search screen.
 */
package com.dalterio.frag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.haobodaohang.ditu.R;
import com.dalterio.activity.SearchStreetActivity;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentScenicTabBinding;

/**
 * Scenic tab: one ScenicListFragment per source tag and, last, the hometown list. The search entry
 * searches the shown tab's source.
 */
public class ScenicTabFragment extends BaseFragment<FragmentScenicTabBinding> {
    /**
     * Read by position together with TAGS. getCount uses this length, so both arrays must keep
     * four entries in the same order.
     */
    private static final String[] TITLES = {"百度街景", "720云全景", "谷歌街景", "故乡风景"};
    /** The hometown list is Baidu's list of user uploads. */
    private static final String[] TAGS = {"baidu", "720yun", "google", "baidu"};
    /**
     * Index of the last page. Its tag equals page 0's, so this index, not the tag, tells those two
     * pages apart.
     */
    private static final int HOMETOWN = 3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenic_tab;
    }

    @Override
    protected void initView() {
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1, for example, gives a list for "720yun" with a first argument of
                // false, since only the "google" tag makes it true.
                return position == HOMETOWN ? HometownScenicFragment.newInstance()
                        : ScenicListFragment.newInstance("google".equals(TAGS[position]), TAGS[position], false);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tab labels come from getPageTitle, so the strip shows TITLES in pager order.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
        viewBinding.tvSearch.setOnClickListener(v -> {
            int position = viewBinding.viewPager.getCurrentItem();
            // On the hometown page this passes tag "baidu" with the flag true; page 0 passes the
            // same tag with false.
            SearchStreetActivity.startMe(requireActivity(), TAGS[position], position == HOMETOWN);
        });
    }
}
