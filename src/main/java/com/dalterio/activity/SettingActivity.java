package com.dalterio.activity;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppSettings;
import com.dalterio.databinding.ActivitySettingBinding;

/**
 * Map and route settings. Each control shows the stored value and writes every change through
 * AppSettings; the map and route screens read them again on resume.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    private interface Setter {
        void set(boolean value);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("设置");
        // Night mode is stored as 2 (night) or 1 (normal).
        bind(viewBinding.swNightMode, AppSettings.getNightMode() == 2, value -> AppSettings.setNightMode(value ? 2 : 1));
        bind(viewBinding.swOverlook, AppSettings.isOverlook(), AppSettings::setOverlook);
        bind(viewBinding.swRotate, AppSettings.isRotate(), AppSettings::setRotate);
        bind(viewBinding.swScreenLight, AppSettings.isScreenLightAlways(), AppSettings::setScreenLightAlways);
        bind(viewBinding.swScale, AppSettings.isScale(), AppSettings::setScale);
        bind(viewBinding.swZoom, AppSettings.isZoom(), AppSettings::setZoom);
        bind(viewBinding.swControl, AppSettings.isControl(), AppSettings::setControl);
        // The buttons stand in route type order: 0 auto, 1 walk, 2 bus, 3 bike, 4 drive.
        RadioGroup group = viewBinding.rgRouteType;
        group.check(group.getChildAt(AppSettings.getRouteType()).getId());
        group.setOnCheckedChangeListener((g, checkedId) -> AppSettings.setRouteType(g.indexOfChild(g.findViewById(checkedId))));
    }

    private void bind(CompoundButton button, boolean value, Setter setter) {
        button.setChecked(value);
        button.setOnCheckedChangeListener((b, checked) -> setter.set(checked));
    }
}
