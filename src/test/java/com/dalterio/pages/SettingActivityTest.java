/*
 * Robolectric tests that choices made on the settings page reach the main screen. Each test
 * changes a switch or radio button in a freshly built SettingActivity and checks the AppSettings
 * value it wrote. It then builds a new MainActivity and reads that screen's state, so the settings
 * store is the only link between the two screens. routeMode calls MainActivity.routeNavigation and
 * reports which travel-mode tab the route fragment selected.
 */
package com.dalterio.pages;

import android.Manifest;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dalterio.activity.MainActivity;
import com.dalterio.activity.SettingActivity;
import com.dalterio.config.AppSettings;
import com.dalterio.databinding.ActivitySettingBinding;
import com.dalterio.frag.MapRouteFragment;
import com.dalterio.model.PoiBean;
import com.haobodaohang.ditu.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Each call builds a new activity, so every binding returned reflects the stored settings at
     * that moment.
     */
    private static ActivitySettingBinding openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get().viewBinding;
    }

    private static MainActivity openMain() {
        // Coarse location is granted before the main screen is built, so it starts as if the user
        // had allowed location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The mode tab the route overlay selected after MainActivity.routeNavigation. */
    private static int routeMode(MainActivity main, int distance) {
        // An empty PoiBean is passed, so the distance and the stored route type are the inputs
        // that can vary here.
        main.routeNavigation(new PoiBean(), distance);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapRouteFragment) {
                // Checks the four mode tabs in this order and returns the first one selected. It
                // returns 0 when none is selected or no MapRouteFragment is attached.
                for (int id : new int[]{R.id.tvDrive, R.id.tvBus, R.id.tvWalk, R.id.tvRide}) {
                    if (f.requireView().findViewById(id).isSelected()) return id;
                }
            }
        }
        return 0;
    }

    @Test
    public void keepScreenOnChosenInSettingsKeepsTheMainScreenOn() {
        // With the default setting the bit is clear. Masking with FLAG_KEEP_SCREEN_ON isolates
        // that one window flag.
        assertEquals(0, openMain().getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        ActivitySettingBinding settings = openSettings();
        assertFalse(settings.swScreenLight.isChecked());
        settings.swScreenLight.performClick();
        assertTrue(AppSettings.isScreenLightAlways());
        // A second settings page must show the switch checked, so the value is read back from the
        // store, not only held by the first page.
        assertTrue(openSettings().swScreenLight.isChecked());
        assertTrue((openMain().getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void routeTypeChosenInSettingsDecidesTheMainScreensRouteMode() {
        RadioGroup group = openSettings().rgRouteType;
        // Child index 3 must store route type 3. With a fixed type the distance no longer decides:
        // 5000 metres gives ride here, and after choosing index 2, 500 metres gives bus.
        group.getChildAt(3).performClick(); // 骑行
        assertEquals(3, AppSettings.getRouteType());
        assertEquals(R.id.tvRide, routeMode(openMain(), 5000));
        openSettings().rgRouteType.getChildAt(2).performClick(); // 公交
        assertEquals(R.id.tvBus, routeMode(openMain(), 500));
    }

    @Test
    public void autoRouteTypeWalksUpTo1000MetresAndDrivesBeyond() {
        // Automatic mode boundary: 1000 metres still walks and 1001 drives, so the limit is
        // inclusive at 1000.
        assertEquals(R.id.tvWalk, routeMode(openMain(), 1000));
        assertEquals(R.id.tvDrive, routeMode(openMain(), 1001));
    }

    @Test
    public void eachSwitchShowsAndWritesItsOwnSetting() {
        ActivitySettingBinding s = openSettings();
        // The two arrays are parallel, with switches[j] paired to settings[j]. Night mode is
        // stored as a number, and the checked state corresponds to value 2.
        CompoundButton[] switches = {s.swNightMode, s.swOverlook, s.swRotate, s.swScreenLight, s.swScale, s.swZoom, s.swControl};
        BooleanSupplier[] settings = {() -> AppSettings.getNightMode() == 2, AppSettings::isOverlook, AppSettings::isRotate,
                AppSettings::isScreenLightAlways, AppSettings::isScale, AppSettings::isZoom, AppSettings::isControl};
        // After each click every switch is compared with every setting. A click that writes the
        // wrong setting, or two switches sharing one value, therefore shows up as a mismatch.
        for (CompoundButton clicked : switches) {
            clicked.performClick();
            for (int j = 0; j < settings.length; j++) {
                assertEquals(switches[j].isChecked(), settings[j].getAsBoolean());
            }
        }
    }
}
