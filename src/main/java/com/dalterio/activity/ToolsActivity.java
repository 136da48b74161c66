package com.dalterio.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityConstainerBinding;
import com.dalterio.frag.CompassFragment;
import com.dalterio.frag.GPSSpeedFragment;
import com.dalterio.frag.GradienterFragment;
import com.dalterio.frag.MagneticFragment;
import com.dalterio.frag.RadarFragment;

/**
 * The tools screen: compass, satellite radar, GPS speed, level and magnetic field as tabbed pages.
 * The pager tells each page whether it is the visible one (getUserVisibleHint), which the compass
 * and radar use to run their sensors only while shown.
 */
public class ToolsActivity extends BaseActivity<ActivityConstainerBinding> {

    private static final String[] TITLES = {"指南针", "卫星雷达", "GPS测速", "水平仪", "磁场检测"};

    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("工具箱");
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new CompassFragment();
                    case 1:
                        return new RadarFragment();
                    case 2:
                        return new GPSSpeedFragment();
                    case 3:
                        return new GradienterFragment();
                    default:
                        return new MagneticFragment();
                }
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
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
    }
}
