/*
 * Robolectric tests for starting navigation: from the main screen's place sheet into
 * MyRouteActivity, and on the walk and ride navigation pages. A simulated GPS fix sets
 * MyApplication.currentLocation and a synthetic tap on the map picks a place. The opened page's
 * text is then compared as one string built by texts. The walk and ride pages are built from
 * intents carrying NaviLatLng extras and are checked for the navigation banner, or for a failure
 * toast when the end point is missing.
 */
package com.dalterio.route;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.dalterio.MyApplication;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.MyRouteActivity;
import com.dalterio.activity.amaproute.RideRouteActivity;
import com.dalterio.activity.amaproute.WalkRouteActivity;
import com.haobodaohang.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dalterio.route.RouteActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Joins the text of every TextView under v in depth-first order, each followed by a newline;
     * hidden views are included. A tree with no TextView gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /**
     * Sends a down and up pair at the view's centre 50 ms apart, a short tap rather than a long
     * press, then idles so the tap's work completes. An unmeasured view has zero size, so the tap
     * would land at its origin.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void navigationOnThePoiSheetOpensTheRoutePageWithBothEnds() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is pushed into the LocationManager shadow before the main screen is built, and
        // the screen is then expected to name the current location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91798);
        fix.setLongitude(116.397036);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("我的位置", MyApplication.currentLocation.getName());

        // With no place picked yet, navigation is expected only to show a prompt toast.
        main.findViewById(R.id.tvNavigation).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        // The map tap must select a place. The route page then lists start, end, distance and the
        // start button, in that order.
        tap(main.findViewById(R.id.mapView));
        main.findViewById(R.id.tvNavigation).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRouteActivity.class.getName(), page.getComponent().getClassName());
        Activity route = Robolectric.buildActivity(MyRouteActivity.class, page).setup().get();
        assertEquals("起点：我的位置\n终点：故宫博物院\n距离：16米\n开始导航\n", texts(route.getWindow().getDecorView()));
    }

    @Test
    public void walkAndRideCalculateAndStartNavigationBetweenTheirPoints() {
        NaviLatLng from = new NaviLatLng(39.908692, 116.397477), to = new NaviLatLng(39.917834, 116.397036);
        // Both pages read the same extra keys, so one loop checks both with the same banner for
        // the same two points.
        for (Class<? extends Activity> type : new Class[]{WalkRouteActivity.class, RideRouteActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("startLatLng", from).putExtra("endLatLng", to);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            idle();
            assertEquals("导航中，全程1017米\n退出导航\n", texts(c.get().findViewById(R.id.naviView)));
            // Each controller is torn down before the next page is built.
            c.pause().stop().destroy();
        }

        // Only the start extra is set, and the page must then show the planning-failure toast.
        Intent noEnd = new Intent(RuntimeEnvironment.getApplication(), WalkRouteActivity.class).putExtra("startLatLng", from);
        Robolectric.buildActivity(WalkRouteActivity.class, noEnd).setup();
        idle();
        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());
    }
}
