/*
 * Robolectric tests of MainActivity's map tab with the AMap map view: tapping places, the POI
 * sheet and its distance text, favourites, map type, angle and traffic settings, keeping the
 * screen on, location permission, search results, the back key and tab switching. start grants
 * location if asked, simulates a GPS fix at 39.908, 116.397477 with 12.7 m accuracy and 48.3 m
 * altitude, builds the activity, and runs the clock past the start-up closing of the POI sheet.
 * Every click and tap is followed by half a second of looper time so delayed UI work has run.
 * AppSettings values saved in one part of a test carry into a later start in the same test.
 */
package com.dalterio.mainmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dalterio.MyApplication;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.PanoramaActivity;
import com.dalterio.activity.RouteActivity;
import com.dalterio.activity.SearchAddressActivity;
import com.dalterio.config.AppSettings;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.dialog.LoginDialog;
import com.dalterio.frag.MapFragment;
import com.dalterio.frag.ScenicTabFragment;
import com.dalterio.model.PoiBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The main screen's map tab: POI sheet, favourites, map settings, permissions, back key. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    /**
     * Coordinates of the two places the tests tap; GATE lies 0.000692 degrees of latitude north of
     * the simulated fix at the same longitude, about 77 m.
     */
    private static final LatLng PALACE = new LatLng(39.917834, 116.397036), GATE = new LatLng(39.908692, 116.397477);
    /**
     * Kept so tests can pause and resume the activity to run its resume logic again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MapFragment map;

    @Before
    public void setUp() {
        MyApplication.currentLocation = null;
    }

    /** Starts the main screen, location granted or not, with a fix 77 m south of 天安门. */
    private void start(boolean granted) {
        if (granted) {
            // Granted before the activity is built so it finds location already allowed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.908);
        fix.setLongitude(116.397477);
        fix.setAccuracy(12.7f);
        fix.setAltitude(48.3);
        // The fix is set before the activity is built, so a last known location is already there
        // when it starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("mapFragment");
        // Past the start's own closing of the POI sheet (2 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static void idle() {
        // Advances the clock by 500 ms and runs every task due by then, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private AMap aMap() {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    private void tapAt(LatLng place) {
        // The camera is centred on the place at zoom 17, so a tap at the view's centre lands on
        // it; this relies on the view having a size after setup.
        aMap().moveCamera(CameraUpdateFactory.newLatLngZoom(place, 17));
        View view = main.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A down and an up event at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static PoiBean poi(String name, LatLng at) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setAddress("");
        poi.setLatitude(at.latitude);
        poi.setLongitude(at.longitude);
        return poi;
    }

    private String snackbar() {
        return ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void tappingPlaceOpensPoiSheetWithDistance() {
        start(true);
        tapAt(GATE);
        assertEquals("天安门", text(R.id.tv_poi_name));
        assertEquals("东长安街", text(R.id.tv_poi_address));
        // The distance is measured from the simulated fix.
        assertEquals("76米", text(R.id.tv_poi_distance));
        tapAt(PALACE);
        assertEquals("故宫博物院", text(R.id.tv_poi_name));
        assertEquals("1公里", text(R.id.tv_poi_distance));
        assertEquals("故宫博物院", map.getSelectedPoi().getName());
    }

    @Test
    public void distanceRule() {
        start(false);
        PoiBean poi = poi("某地", GATE);
        // Distances under 1000 are shown in metres; from 1000 they are shown as whole kilometres
        // with the rest dropped, so 999 gives "999米" and 1999 gives "1公里".
        main.showPoiLayout(poi, 999);
        assertEquals("999米", text(R.id.tv_poi_distance));
        main.showPoiLayout(poi, 1999);
        assertEquals("1公里", text(R.id.tv_poi_distance));
        // A negative distance hides the distance text.
        main.showPoiLayout(poi, -1);
        assertEquals(View.GONE, main.findViewById(R.id.tv_poi_distance).getVisibility());
    }

    @Test
    public void myLocationShowsAccuracyAndAltitude() {
        start(true);
        click(R.id.ivLocation);
        assertEquals("我的位置", text(R.id.tv_poi_name));
        // The accuracy 12.7 and the altitude 48.3 are shown as whole metres, 12 and 48, with the
        // fraction dropped.
        assertEquals("精度12米以内  海拔48米", text(R.id.tv_poi_distance));
    }

    @Test
    public void addingFavouriteStoresPlaceOnce() {
        start(true);
        tapAt(PALACE);
        assertEquals("收藏", text(R.id.tv_poi_favorite));
        click(R.id.tv_poi_favorite);
        // The add confirmation is accepted, after which the place is stored and the button reads
        // as stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertTrue(new FavoritePoiConfig(main).isFavorite(map.getSelectedPoi()));
        assertEquals("已收藏", text(R.id.tv_poi_favorite));
        assertEquals("收藏成功", snackbar());
        // A second place under the same name is refused.
        click(R.id.tv_poi_favorite);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("收藏失败，请尝试修改名称", snackbar());
        // The refused second add leaves exactly one stored favourite.
        assertEquals(1, new FavoritePoiConfig(main).getFavoriteList().size());
    }

    @Test
    public void mapTypeAndAngleAreSetAndSaved() {
        start(false);
        // tvLayer opens the settings sheet; llMore3 picks satellite, llMore1 the standard map and
        // llMore2 the angle.
        click(R.id.tvLayer);
        click(R.id.llMore3);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(AppSettings.isSatellite() && main.findViewById(R.id.ivSatellite).isSelected());
        click(R.id.llMore1);
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        assertFalse(AppSettings.isSatellite());
        // With night mode set to 2, choosing the standard map gives the night map type.
        AppSettings.setNightMode(2);
        click(R.id.llMore1);
        assertEquals(AMap.MAP_TYPE_NIGHT, map.getMapType());
        click(R.id.llMore2);
        // The angle option tilts the camera to 45 degrees and changes the angle label.
        assertEquals(45f, aMap().getCameraPosition().tilt, 0);
        assertEquals("俯视3D", text(R.id.tvAngle));
        // The saved choice comes back on the next start.
        click(R.id.llMore3);
        // A second start builds a new activity and replaces main, map and controller, so the
        // assertions below read the new screen.
        start(false);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(main.findViewById(R.id.ivSatellite).isSelected());
        assertFalse(main.findViewById(R.id.ivStandard).isSelected());
    }

    @Test
    public void trafficTogglesAndIsSaved() {
        start(false);
        // Traffic starts on in this test; each click flips both the map and the saved setting.
        assertTrue(map.isTrafficEnabled());
        click(R.id.tvTraffic);
        assertFalse(map.isTrafficEnabled() || AppSettings.isTraffic());
        click(R.id.tvTraffic);
        assertTrue(map.isTrafficEnabled() && AppSettings.isTraffic());
    }

    @Test
    public void keepScreenOnFollowsSetting() {
        start(false);
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The keep-screen-on bit starts cleared.
        assertEquals(0, main.getWindow().getAttributes().flags & flag);
        AppSettings.setScreenLightAlways(true);
        // The setting is read again on resume, so a pause and resume picks up the change.
        controller.pause().resume();
        assertEquals(flag, main.getWindow().getAttributes().flags & flag);
    }

    @Test
    public void backClosesSheetsThenAsksTwice() {
        start(true);
        BottomSheetBehavior<View> settings = BottomSheetBehavior.from(main.findViewById(R.id.lay_bottom_sheet_setting));
        click(R.id.tvLayer);
        // Back first hides an open settings sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, settings.getState());
        main.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, settings.getState());
        tapAt(PALACE);
        // The right-hand tools are hidden while the POI sheet is open; back closes the sheet,
        // clears the selection and shows them again.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layToolsRight).getVisibility());
        main.onBackPressed();
        idle();
        assertNull(map.getSelectedPoi());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layToolsRight).getVisibility());
        main.onBackPressed();
        // With nothing left open, the first back only shows a toast, and a second back finishes
        // the activity.
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void locationPermissionAskedOnceADayAndStartsLocation() {
        start(false);
        // Without permission, starting the screen shows a dialog asking for location.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ShadowDialog.reset();
        controller.pause().resume();
        // Resuming the same day does not ask again.
        assertNull(ShadowDialog.getLatestDialog());
        // button1 is the dialog's positive button; it requests the permissions with code 101.
        ask.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        // Denied results (-1) give a snackbar and leave no location.
        main.onRequestPermissionsResult(101, new String[0], new int[]{-1, -1});
        idle();
        assertEquals("您没有授予所需权限", snackbar());
        assertNull(MyApplication.currentLocation);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granted results (0) start location, which picks up the simulated fix at latitude 39.908.
        main.onRequestPermissionsResult(101, new String[0], new int[]{0, 0});
        idle();
        assertEquals(39.908, MyApplication.currentLocation.getLatitude(), 1e-6);
    }

    @Test
    public void searchResultShowsPickedPlace() {
        start(true);
        click(R.id.tvSearch);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told which screen opened it.
        assertEquals("MainActivity", search.getStringExtra("from"));
        // The result carries the full list and the chosen index; position 1 picks the second
        // entry, the palace.
        Intent result = new Intent().putParcelableArrayListExtra("poiAll",
                new ArrayList<>(Arrays.asList(poi("天安门", GATE), poi("故宫博物院", PALACE))))
                .putExtra("position", 1);
        // Delivered with MainActivity.REQUEST_SEARCH so the activity treats it as a search result.
        shadowOf(main).receiveResult(search, MainActivity.REQUEST_SEARCH, result);
        idle();
        assertEquals("故宫博物院", text(R.id.tv_poi_name));
        assertEquals("1公里", text(R.id.tv_poi_distance));
    }

    @Test
    public void poiSheetAndToolsOpenTheirScreens() {
        start(true);
        tapAt(PALACE);
        click(R.id.tv_panorama);
        Intent panorama = shadowOf(main).getNextStartedActivity();
        PanoramaActivity pano = Robolectric.buildActivity(PanoramaActivity.class, panorama).setup().get();
        String url = shadowOf((android.webkit.WebView) pano.findViewById(R.id.webView)).getLastLoadedUrl();
        // The panorama URL carries the palace's latitude and longitude joined by a URL-encoded
        // comma.
        assertTrue(url, url.contains("39.917834%2C116.397036"));
        click(R.id.tvRoute);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route screen gets the selected place as its endPoi extra.
        assertEquals("故宫博物院", ((PoiBean) route.getParcelableExtra("endPoi")).getName());
        // Each tool button must start some activity; which one is not checked.
        for (int id : new int[]{R.id.tvLine, R.id.tvTools, R.id.tvNews}) {
            click(id);
            assertNotNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void drawerTipEntryAsksLoginFirst() {
        start(false);
        // While logged out, the drawer's donation entry opens the login dialog.
        click(R.id.tvDashang);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    @Test
    public void scenicTabShowsScenicFragment() {
        start(false);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_scenic);
        // Selecting the scenic tab shows its fragment by tag, while the map fragment is hidden,
        // not removed.
        idle();
        Fragment scenic = main.getSupportFragmentManager().findFragmentByTag("scenicTabFragment");
        assertTrue(scenic instanceof ScenicTabFragment && scenic.isVisible());
        assertTrue(map.isHidden());
    }
}
