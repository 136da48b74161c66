/*
 * Robolectric tests of the route planner screens RouteActivity and RouteActivity2 and the pickers
 * they open. setUp fixes MyApplication.currentLocation, and open starts RouteActivity with start,
 * end and drive mode in its intent; a null end gives the empty planner with its lists. Results of
 * picker screens are handed back with receiveResult or read from the stored home place. Lists are
 * populated or laid out before their rows are clicked. Several tests rely on state a screen stores
 * during the same test, such as route history, route type, favourites and home.
 */
package com.dalterio.route;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterio.MyApplication;
import com.dalterio.activity.FavoriteActivity;
import com.dalterio.activity.RouteActivity;
import com.dalterio.activity.RouteActivity2;
import com.dalterio.activity.SelectPoiActivity;
import com.dalterio.config.AppUtils;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RouteHistoryBean;
import com.dalterio.view.XEditText;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /**
     * Every test place gets the same city; only the name and coordinates differ.
     */
    static PoiBean poi(String name, double lat, double lng) {
        PoiBean p = new PoiBean();
        p.setName(name);
        p.setCity("北京市");
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    /**
     * Shared end point; with the fixed start in setUp it yields the distances and times asserted
     * below.
     */
    static final PoiBean GUGONG = poi("故宫博物院", 39.917834, 116.397036);

    @Before
    public void setUp() {
        // The field is static, so it is set again before each test to a known start point.
        MyApplication.currentLocation = poi("我的位置", 39.908692, 116.397477);
    }

    /**
     * Also used by NavigationTest; it runs every task queued on the main looper.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * With both ends and drive mode set, the screen is expected to route at once; a null end
     * leaves it waiting for input.
     */
    private static ActivityController<RouteActivity> open(PoiBean end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("startPoi", MyApplication.currentLocation).putExtra("endPoi", end)
                .putExtra("navigationType", NavigationType.DRIVE);
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        idle();
        return c;
    }

    private static void clickRow(ListView list, int position) {
        // ListView rows exist only after populateItems. performItemClick then passes the same
        // index as position and id.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void bothEndsShowTheRouteAndAModeChoiceRoutesAgainAndIsSaved() {
        RouteActivity a = open(GUGONG).get();
        assertEquals("我的位置 → 故宫博物院", text(a, R.id.tvRouteName));
        // Expected figures for the two fixed points: 1.0 km, 2 minutes by car and 14 on foot.
        assertEquals("全程1.0公里  约2分钟", text(a, R.id.tvRouteInfo));

        a.findViewById(R.id.tvWalk).performClick();
        idle();
        assertEquals("全程1.0公里  约14分钟", text(a, R.id.tvRouteInfo));
        // Choosing a mode must store that mode's int under the routeType key.
        assertEquals(NavigationType.WALK.getInt(), PrefUtils.get("routeType", -1));
    }

    @Test
    public void theRouteIsSavedAndAHistoryRowRoutesAgain() {
        // The first screen routes and is torn down. A second screen opened with no end must then
        // list exactly that one route in its history.
        open(GUGONG).pause().stop().destroy();

        RouteActivity a = open(null).get();
        ListView history = a.findViewById(R.id.lvHistory);
        assertEquals(1, history.getAdapter().getCount());
        shadowOf(history).populateItems();
        history.getChildAt(0).performClick();
        idle();
        assertEquals("我的位置 → 故宫博物院", text(a, R.id.tvRouteName));
        assertEquals("全程1.0公里  约2分钟", text(a, R.id.tvRouteInfo));
    }

    @Test
    public void aFavouriteFromTheFavouritesScreenOrTabRoutes() {
        // The favourite is stored through FavoritePoiConfig before any screen is built, so the
        // favourites screen built next can list it.
        new FavoritePoiConfig(RuntimeEnvironment.getApplication()).add(poi("北京站", 39.902842, 116.427287));
        RouteActivity a = open(GUGONG).get();
        a.findViewById(R.id.llGoFavorite).performClick();
        // The favourites screen is started for a result. The test builds it from the same intent
        // and hands its result code and intent back to the route screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity favorites = Robolectric.buildActivity(FavoriteActivity.class, started.intent).setup().get();
        RecyclerView rows = favorites.findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until it is measured and laid out; 480 by 800 leaves
        // room for the first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.tvAction).performClick();
        shadowOf(a).receiveResult(started.intent, shadowOf(favorites).getResultCode(), shadowOf(favorites).getResultIntent());
        idle();
        // The favourite picked this way becomes the start while the end stays unchanged.
        assertEquals("北京站 → 故宫博物院", text(a, R.id.tvRouteName));

        // The favourites tab reuses lvHistory inside llList. Its first row must become the end,
        // with the current location as start.
        a.findViewById(R.id.tvFavorite).performClick();
        ListView list = a.findViewById(R.id.lvHistory);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llList).getVisibility());
        clickRow(list, 0);
        assertEquals("我的位置 → 北京站", text(a, R.id.tvRouteName));
    }

    @Test
    public void aSearchResultFillsTheStartWithTheCursorAtTheEnd() {
        RouteActivity a = open(null).get();
        XEditText start = a.findViewById(R.id.etStart);
        start.requestFocus();
        start.setText("北京西站");
        // Search runs on the keyboard search action. The first result fills the field, and the
        // cursor must sit at 4, the end of the four-character name.
        start.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        clickRow(a.findViewById(R.id.lvSearchResult), 0);
        assertEquals("北京西站", start.getText().toString());
        assertEquals(4, start.getSelectionEnd());
    }

    @Test
    public void settingHomeOnTheMapStoresItAndGoHomeRoutesThere() throws Exception {
        ActivityController<RouteActivity> c = open(null);
        RouteActivity a = c.get();
        // With no home stored, the label asks for one, and tapping opens the place picker instead
        // of routing.
        assertEquals("设置家", text(a, R.id.tvGoHome));
        a.findViewById(R.id.llGoHome).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();

        SelectPoiActivity select = Robolectric.buildActivity(SelectPoiActivity.class, pick).setup().get();
        idle();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The name of row 1 is read before the click so it can be compared with the stored home.
        String place = name(rows, 1);
        rows.getChildAt(1).findViewById(R.id.tvAction).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(place, AppUtils.getHomePoi().getName());

        // Pausing and resuming must make the screen show the stored home: the label changes and
        // ivHomeMore becomes visible.
        c.pause().resume();
        assertEquals("回家", text(a, R.id.tvGoHome));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivHomeMore).getVisibility());
        a.findViewById(R.id.llGoHome).performClick();
        idle();
        assertEquals("我的位置 → " + place, text(a, R.id.tvRouteName));
        // The route home is what history records and the fields show.
        RouteHistoryBean saved = AppUtils.getRouteHistoryList().get(0);
        assertEquals("我的位置 → " + place, saved.getNameStart() + " → " + saved.getNameEnd());
        assertEquals(place, text(a, R.id.etEnd));
        assertEquals("全程1.0公里  约2分钟", text(a, R.id.tvRouteInfo));
    }

    @Test
    public void confirmingReturnsThePickedPlace() {
        SelectPoiActivity select = Robolectric.buildActivity(SelectPoiActivity.class).setup().get();
        idle();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        shadowOf(select).clickMenuItem(R.id.action_ok);
        // With no row clicked, confirming returns the first row under result code 999. After row 2
        // is clicked, confirming returns row 2.
        assertEquals(999, shadowOf(select).getResultCode());
        assertEquals(name(rows, 0), ((PoiBean) shadowOf(select).getResultIntent().getParcelableExtra("poi")).getName());

        rows.getChildAt(2).performClick();
        shadowOf(select).clickMenuItem(R.id.action_ok);
        assertEquals(name(rows, 2), ((PoiBean) shadowOf(select).getResultIntent().getParcelableExtra("poi")).getName());
    }

    /**
     * Reads tvName from a laid-out row; callers lay the list out first, or getChildAt returns
     * null.
     */
    private static String name(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void routeActivity2OpensOnTheRouteOfItsEndsAndMode() {
        // This instance only serves as the context for startIntent. The intent it queues is then
        // used to build the screen under test.
        Activity opener = Robolectric.buildActivity(RouteActivity2.class).setup().get();
        RouteActivity2.startIntent(opener, MyApplication.currentLocation, GUGONG, NavigationType.WALK);
        RouteActivity2 a = Robolectric.buildActivity(RouteActivity2.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("我的位置 → 故宫博物院", text(a, R.id.tvRouteName));
        assertEquals("全程1.0公里  约14分钟", text(a, R.id.tvRouteInfo));
    }

    @Test
    public void aHistoryRowInRouteActivity2ShowsTheBusPane() {
        // resetEnd on a throwaway screen is expected to put this end into history, which a second
        // screen opened with no end then lists.
        Robolectric.buildActivity(RouteActivity2.class).setup().get().resetEnd(GUGONG);
        // Opened with no end, it shows the history.
        RouteActivity2 a = Robolectric.buildActivity(RouteActivity2.class).setup().get();
        idle();
        ListView history = a.findViewById(R.id.listView);
        shadowOf(history).populateItems();
        history.getChildAt(0).performClick();
        idle();
        // The plans list sits in the second attached fragment. Its first item is a plain string
        // giving plan 1 with its distance and time.
        ListView plans = a.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.listView);
        assertEquals("方案1：全程1.0公里  约3分钟", plans.getAdapter().getItem(0));
    }
}
