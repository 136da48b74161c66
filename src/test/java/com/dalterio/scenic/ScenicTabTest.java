/*
 * Drives the scenic tab of the main screen under Robolectric. Before each test it grants location
 * permissions, builds the main activity, selects the scenic item of the bottom navigation and runs
 * the main looper. The helpers turn the tab's inner pager to a page and find that page's view
 * among the tab fragment's children. They read list titles by binding every adapter position, fake
 * a vertical drag with touch events, tap list cells and follow the next started activity. The
 * tests cover paging and refreshing of the list, each page's own source, what a tap opens
 * depending on the VIP check, and the search screen reached from the tab.
 */
package com.dalterio.scenic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalterio.activity.MainActivity;
import com.dalterio.activity.ScenicWebViewActivity;
import com.dalterio.activity.SearchStreetActivity;
import com.dalterio.dialog.VipDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.haobodaohang.ditu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScenicTabTest {
    /**
     * Rebuilt before every test by openScenicTab; the helpers read its fragments, views and
     * started intents.
     */
    private MainActivity main;

    /** Paid user: only these tests unlock the VIP feature. */
    @Implements(CacheUtils.class)
    public static class Paid {
        /**
         * Answers true for every feature, so any check made through canUse passes while this
         * shadow is applied.
         */
        @Implementation
        protected static boolean canUse(FeatureEnum feature) {
            return true;
        }
    }

    @Before
    public void openScenicTab() {
        // Granted before the activity is built, so any permission check made during its setup
        // already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start and resume. The scenic item is then
        // selected by id, as a tap on the bottom navigation would select it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_scenic);
        // Lets the fragment transactions and posted work for the newly selected tab finish before
        // a test looks up "scenicTabFragment".
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by two seconds. Posted work delayed by up to two
        // seconds therefore also runs, not only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Switches pages without smooth scrolling, then scans the child fragments of the scenic tab
     * for the one whose tag ends in ":" and the position. Pager adapter fragment tags end that
     * way, so position 3 matches a tag ending in ":3".
     */
    private View page(int position) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("scenicTabFragment");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.getTag().endsWith(":" + position)) return f.getView();
        }
        // Reached when no child page for that position has been created.
        throw new AssertionError("no page " + position);
    }

    /** The titles the list's cells show. */
    private static List<String> titles(View root) {
        // Each position is bound into a newly created holder of view type 0, instead of being read
        // from rows on screen. The count therefore equals getItemCount, including rows that are
        // not laid out.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Sends one down event, ten moves 10 ms apart and an up event at 120 ms, all at x 100. For
     * fromY 250 and toY 20, each move steps y by (20 - 250) / 10 = -23, giving 227, 204 and so on
     * down to 20. An upward drag pulls for more items; a downward drag pulls to refresh.
     */
    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /**
     * findViewHolderForAdapterPosition finds only holders that are laid out, so the position must
     * be on screen.
     */
    private static void tap(View page, int position) {
        ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Taking the next started intent removes it from the queue, so a second call sees the
        // intent started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent that was started, so it reads the same
        // extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String openedUrl() {
        ViewGroup web = next(main, ScenicWebViewActivity.class).findViewById(R.id.webContainer);
        // The web view is taken to be the container's first child; the shadow reports the URL it
        // was last asked to load.
        return shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void listLoadsMoreAndRefreshStartsOver() {
        // Page 0 first shows 20 rows. Pulling up at the last row adds a further 3 rows after the
        // first 20. After leaving to page 3 and coming back, a pull-down refresh goes back to the
        // first 20 rows.
        View baidu = page(0);
        SmartRefreshLayout refresh = baidu.findViewById(R.id.refreshLayout);
        List<String> shown = titles(baidu);
        assertEquals(20, shown.size());
        assertEquals("故宫博物院", shown.get(0));

        ((RecyclerView) baidu.findViewById(R.id.recyclerView)).scrollToPosition(19);
        // The list was scrolled to row 19, the last of the first 20, so the pull-up starts at the
        // bottom of the list.
        idle();
        drag(refresh, 250, 20);
        shown = titles(baidu);
        assertEquals(23, shown.size());
        // Row 20 is the first row of the added items; row 0 shows the first page was kept.
        assertEquals(Arrays.asList("故宫博物院", "夫子庙"), Arrays.asList(shown.get(0), shown.get(20)));

        // Away and back: the page's view is made again and its list must still take replies.
        page(3);
        page(0);
        ((RecyclerView) baidu.findViewById(R.id.recyclerView)).scrollToPosition(0);
        idle();
        drag(refresh, 20, 290);
        assertEquals(20, titles(baidu).size());
        // State None shows that the refresh finished instead of staying in a refreshing state.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void eachTabKeepsItsOwnSource() {
        // Page 2 is built first. After page 3 auto-refreshes, page 2 must still list its own 12
        // items.
        View google = page(2);
        View hometown = page(3);
        ((SmartRefreshLayout) hometown.findViewById(R.id.refreshLayout)).autoRefresh();
        idle();
        assertEquals(Arrays.asList("周庄古镇", "乌镇", "凤凰古城", "宏村", "西递", "同里古镇"), titles(hometown));
        List<String> shown = titles(google);
        assertEquals(12, shown.size());
        assertEquals("埃菲尔铁塔", shown.get(0));
    }

    @Test
    public void tapOpensTheSpotOrTheVipDialog() {
        // The first item of page 2 and the first item of page 0 each open the web screen, with a
        // URL built in that page's own form.
        tap(page(2), 0);
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=48.8584%2C2.2945", openedUrl());
        View baidu = page(0);
        tap(baidu, 0);
        assertEquals("https://map.baidu.com/search/故宫博物院", openedUrl());

        // The fourth item of page 0 needs the VIP feature. This test does not apply Paid, so a VIP
        // dialog appears instead.
        tap(baidu, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        // openedUrl already took the two earlier intents, so null here means the VIP tap started
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens search from the tab's search field on page 0, types the keyword and presses the search
     * button. What comes back depends on whether Paid is applied.
     */
    private SearchStreetActivity openSearch(String keyword) {
        page(0);
        main.getSupportFragmentManager().findFragmentByTag("scenicTabFragment").getView().findViewById(R.id.tvSearch).performClick();
        SearchStreetActivity search = (SearchStreetActivity) next(main, SearchStreetActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        idle();
        return search;
    }

    /**
     * Robolectric shadows classes outside the Android framework only in packages it instruments,
     * so the package holding CacheUtils is listed with the Paid shadow.
     */
    @Test
    @Config(shadows = Paid.class, instrumentedPackages = "com.viewstreetvr.net.net")
    public void searchListsMatchesAndBlankSendsNothing() {
        SearchStreetActivity search = openSearch("");
        EditText keyword = search.findViewById(R.id.etSearch);
        // A keyword of spaces only, sent with the keyboard's search key, must bind no rows and
        // show the empty layout.
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, titles(search.getWindow().getDecorView()).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutEmpty).getVisibility());

        keyword.setText("塔");
        search.findViewById(R.id.btn_search).performClick();
        idle();
        // A one-character keyword lists these five matches in this order, together with the result
        // tip.
        assertEquals(Arrays.asList("东方明珠", "大雁塔", "广州塔", "埃菲尔铁塔", "大本钟"), titles(search.getWindow().getDecorView()));
        assertEquals("检索到以下信息", ((TextView) search.findViewById(R.id.tvTip)).getText().toString());

        // Pressed twice before the reply, the search leaves no progress showing; a load-more pulled
        // meanwhile asks for no page, so the next one brings the second page after the first.
        keyword.setText("的");
        // Two presses in a row, before the looper runs any reply.
        search.findViewById(R.id.btn_search).performClick();
        search.findViewById(R.id.btn_search).performClick();
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        search.onLoadMore(refresh);
        idle();
        // Checks every dialog shown during the test; none may be a progress dialog that is still
        // showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        assertEquals(20, titles(search.getWindow().getDecorView()).size());
        search.onLoadMore(refresh);
        idle();
        // The second load-more appends a full page, so 20 + 20 = 40 rows.
        assertEquals(40, titles(search.getWindow().getDecorView()).size());
    }

    @Test
    public void searchWithoutVipShowsTheVipDialog() {
        // Paid is not applied here, so the search is stopped by the VIP dialog and no result rows
        // are bound.
        SearchStreetActivity search = openSearch("塔");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals(0, titles(search.getWindow().getDecorView()).size());
    }
}
