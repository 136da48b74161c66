/*
 * Exercises the address search screens under Robolectric, starting each test with no stored
 * location. One test opens SearchAddressActivity from the main map after a simulated GPS fix. The
 * others open SearchActivity with the extras a route screen passes. The helpers type a keyword and
 * press the keyboard search key, then measure and lay out the result list so its rows and visible
 * positions exist. Others read text views, find a view by its exact text, and push a location fix.
 * The tests cover choosing a city, result paging and restarting, returning a picked place, the
 * empty and no-match messages, search history, and a longitude,latitude keyword.
 */
package com.dalterio.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterio.MyApplication;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.SearchActivity;
import com.dalterio.activity.SearchAddressActivity;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RegionBean;
import com.dalterio.model.SearchType;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void noLocation() {
        // currentLocation is a static field, so a value stored by an earlier test would still be
        // there; clearing it gives every test the same starting point.
        MyApplication.currentLocation = null;
    }

    @Test
    public void searchFromMapInChosenCityPagesAndShowsPickOnMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fix is set after the main activity is built. The search screen opened next must show
        // the city for this point.
        fix(39.9087, 116.3975);
        main.findViewById(R.id.tvSearch).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchAddressActivity.class, open).setup().get();
        assertEquals("北京市", text(search, R.id.text_city));

        search.findViewById(R.id.tvChangeCity).performClick();
        idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) ((FragmentActivity) search)
                .getSupportFragmentManager().findFragmentByTag("BottomChangeCityFragment");
        RecyclerView regions = sheet.getDialog().findViewById(R.id.recycler);
        // The region list binds only rows that are laid out. It is scrolled one position at a
        // time, at most 40 times, with a layout after each scroll, until a row with the wanted
        // text exists.
        for (int i = 0; find(regions, "深圳市") == null && i < 40; i++) {
            regions.scrollToPosition(i);
            layout(regions);
        }
        find(regions, "深圳市").performClick();
        // Confirms the city in the sheet, then answers the follow-up dialog with cancel; the city
        // label must then show the chosen city.
        sheet.getDialog().findViewById(R.id.tvOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertEquals("深圳市", text(search, R.id.text_city));

        ListView results = type(search, "公园");
        // Adapter rows 0 to count-2 are results and the last row is not, so one is subtracted: the
        // first page brings 20 results.
        assertEquals(20, results.getAdapter().getCount() - 1);
        // Scrolls by 200 px, at most 20 times, until row 20, the extra last row, is visible; after
        // idling, one more result is listed.
        for (int i = 0; results.getLastVisiblePosition() < 20 && i < 20; i++) results.scrollListBy(200);
        idle();
        assertEquals(21, results.getAdapter().getCount() - 1);
        // The search button after load-more starts again from page 1 as well.
        search.findViewById(R.id.tvSearch).performClick();
        idle();
        // The reset list is laid out again so that its visible positions are current before the
        // scroll loop.
        layout(results);
        assertEquals(20, results.getAdapter().getCount() - 1);
        for (int i = 0; results.getLastVisiblePosition() < 20 && i < 20; i++) results.scrollListBy(200);
        idle();
        assertEquals(21, results.getAdapter().getCount() - 1);
        // A new keyword typed after load-more starts again from page 1: only its places are listed.
        ((EditText) search.findViewById(R.id.etSearch)).setText("站");
        idle();
        layout(results);
        int count = results.getAdapter().getCount() - 1;
        // Every listed result must contain the new keyword, so nothing from the earlier keyword's
        // pages is left.
        for (int i = 0; i < count; i++) assertTrue(((PoiBean) results.getAdapter().getItem(i)).getName().contains("站"));
        PoiBean last = (PoiBean) results.getAdapter().getItem(count - 1);
        assertEquals("深圳市", last.getCity());
        // Clicking the last result must finish the screen with result code 999.
        results.performItemClick(null, count - 1, count - 1);
        assertTrue(search.isFinishing());
        assertEquals(999, shadowOf(search).getResultCode());
        // Hands the result back to main with the intent that opened the search, as a real return
        // would; main then shows the picked place's name.
        shadowOf(main).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        assertEquals(last.getName(), text(main, R.id.tv_poi_name));
    }

    @Test
    public void pickFromRouteSearchReturnsPoiInPickedCity() {
        // The city is chosen through the expandable province dialog instead of the bottom sheet
        // used on the map's search screen.
        Activity search = routeSearch();
        search.findViewById(R.id.text_city).performClick();
        ExpandableListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.expand_list_city);
        int group = 0;
        while (!"上海市".equals(((RegionBean) provinces.getExpandableListAdapter().getGroup(group)).getName())) group++;
        // The group index was found by name, so the test does not depend on the order of the
        // regions.
        provinces.expandGroup(group);
        // Only this group is expanded, so flat position group + 1 is its first child: for group 8,
        // flat position 9 is child 0.
        provinces.performItemClick(null, group + 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Closed with the negative button, yet the picked city must still be shown.
        assertEquals("上海市", text(search, R.id.text_city));

        ListView results = type(search, "站");
        assertEquals(2, results.getAdapter().getCount() - 1);
        // Flat position 1 is the second result; the returned "poi" extra must be in the picked
        // city and match the keyword.
        results.performItemClick(null, 1, 1);
        assertTrue(search.isFinishing());
        assertEquals(999, shadowOf(search).getResultCode());
        PoiBean poi = shadowOf(search).getResultIntent().getParcelableExtra("poi");
        assertEquals("上海市", poi.getCity());
        assertTrue(poi.getName().contains("站"));
    }

    @Test
    public void emptyKeywordAsksForOneAndNoMatchSaysSo() {
        Activity search = routeSearch();
        // Pressing search with an empty box shows a prompt to enter a keyword, found anywhere in
        // the window.
        search.findViewById(R.id.tvSearch).performClick();
        idle();
        assertNotNull(find(search.getWindow().getDecorView(), "请输入关键字"));

        ListView results = type(search, "没有这个地方");
        assertNotNull(find(search.getWindow().getDecorView(), "未搜索到相关信息，换个关键词试试"));
        // With no match, the message is shown and the result list is hidden.
        assertEquals(View.GONE, results.getVisibility());
        search.findViewById(R.id.ivBack).performClick();
        // With no results showing, back closes the screen; compare
        // lngLatSearchesThatPointAndBackHidesResults.
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchesGoToHistoryOneCanBeDeletedAllCleared() {
        Activity search = routeSearch();
        // Two searches are typed so the history order can be checked: the newest entry comes
        // first.
        type(search, "故宫");
        type(search, "公园");
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        // Clearing the box brings the history list and its header back into view.
        idle();
        ListView history = search.findViewById(R.id.list_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvHistory).getVisibility());
        assertEquals("公园", history.getAdapter().getItem(0));
        assertEquals("故宫", history.getAdapter().getItem(1));

        // getView with a null convertView builds a fresh row for entry 0. Its delete icon acts on
        // that entry even though the row is not attached to the list.
        history.getAdapter().getView(0, null, history).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("故宫", history.getAdapter().getItem(0));

        search.findViewById(R.id.tvClearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.tvHistory).getVisibility());
    }

    @Test
    public void lngLatSearchesThatPointAndBackHidesResults() {
        Activity search = routeSearch();
        // The keyword gives longitude first and latitude second; exactly one result comes back,
        // placed at that point within 1e-9.
        ListView results = type(search, "116.397036,39.917834");
        assertEquals(1, results.getAdapter().getCount() - 1);
        PoiBean poi = (PoiBean) results.getAdapter().getItem(0);
        assertEquals("故宫博物院", poi.getName());
        assertEquals(39.917834, poi.getLatitude(), 1e-9);
        assertEquals(116.397036, poi.getLongitude(), 1e-9);

        search.findViewById(R.id.ivBack).performClick();
        // With results showing, back only hides them and leaves the screen open.
        assertEquals(View.GONE, results.getVisibility());
        assertFalse(search.isFinishing());
    }

    /** SearchActivity as RouteActivity2 opens it. */
    private static Activity routeSearch() {
        // The same extras a route screen sets: search type CITY and "show" false.
        Bundle extras = new Bundle();
        extras.putSerializable("type", SearchType.CITY);
        extras.putBoolean("show", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static ListView type(Activity search, String keyword) {
        EditText box = search.findViewById(R.id.etSearch);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView results = search.findViewById(R.id.list_result);
        // Laid out right after the search, so the tests can read counts and visible rows without a
        // window layout pass.
        layout(results);
        return results;
    }

    private static void layout(View view) {
        // Sizes the view at exactly 480 by 800 px and places it at the origin, so adapter rows and
        // last visible positions are computed.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void fix(double lat, double lng) {
        // A GPS fix with 10 m accuracy and the current time; the shadow location manager delivers
        // it to registered listeners, and the idle runs their callbacks.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Depth-first search in child order; returns the first match, or null when no TextView
            // has exactly this text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only tasks that are already due; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
