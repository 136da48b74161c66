/*
 * Robolectric tests of the launch path: SplashPermissionActivity asks for location,
 * WelcomeActivity asks for privacy consent once, and MainActivity opens on the map tab. Each step
 * is built from the intent the previous activity started, read with peek and then consumed by the
 * helper next, and the permission result is delivered by hand with request code 123. The shared
 * static MyApplication.currentLocation is cleared before each test, and a simulated fix lets the
 * search shortcut open search after the first location arrives.
 */
package com.dalterio.mainmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalterio.MyApplication;
import com.dalterio.WelcomeActivity;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.SearchAddressActivity;
import com.dalterio.activity.SplashPermissionActivity;
import com.dalterio.frag.MapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start from the launcher: permission screen, privacy consent, main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        // The static outlives a single test, so it is cleared to keep a fix from one test out of
        // the next.
        MyApplication.currentLocation = null;
    }

    @Test
    public void firstRunAsksConsentThenOpensMapTab() {
        Activity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        splash.findViewById(R.id.btOpen).performClick();
        grantLocation();
        // Permissions are granted first, so the result delivered by hand matches what the system
        // would report.
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Activity welcome = next(splash, WelcomeActivity.class);
        // btOpen on the consent dialog agrees and moves on to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btOpen).performClick();

        MainActivity main = (MainActivity) next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        Fragment map = main.getSupportFragmentManager().findFragmentByTag("mapFragment");
        // The map fragment is found by its tag and must be shown, with the map item selected in
        // the bottom bar.
        assertTrue(map instanceof MapFragment && map.isVisible());
        assertEquals(R.id.navigation_map,
                ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void laterRunSkipsConsentAndHandsOnSearchData() {
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Activity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        splash.findViewById(R.id.btOpen).performClick();
        // Empty arrays still move on, as the permissions were granted before the splash was built.
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);
        Activity welcome = next(splash, WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btOpen).performClick();
        assertEquals(MainActivity.class.getName(), nextName(welcome));

        // Second start, from the search shortcut: no consent, straight on, and search opens after the first fix.
        ShadowDialog.reset();
        // An ACTION_VIEW intent with data "search" marks a start from the search shortcut.
        Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("search"));
        splash = Robolectric.buildActivity(SplashPermissionActivity.class, shortcut).setup().get();
        welcome = next(splash, WelcomeActivity.class);
        // Consent was given in the first start, so no dialog appears this time.
        assertNull(ShadowDialog.getLatestDialog());
        Activity main = next(welcome, MainActivity.class);
        // Running the looper delivers the first fix, after which the main screen starts search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchAddressActivity.class.getName(), nextName(main));
    }

    @Test
    public void decliningConsentClosesApp() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Declining closes the welcome screen without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Asked again on the next start.
        ShadowDialog.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Declining stored no answer, so a new welcome screen asks again.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // peek leaves the intent queued so that nextName can consume and check it; the same intent
        // then builds the next activity.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(expected.getName(), nextName(from));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String nextName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void grantLocation() {
        // Grants both fine and coarse location to the whole application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
