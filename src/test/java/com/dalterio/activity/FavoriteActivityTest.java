/*
 * Robolectric tests of favourite places: adding one from the POI sheet on MainActivity and picking
 * it back through FavoriteActivity, deleting in HomeCompanyFavoriteActivity, and setting and
 * clearing the home place through SelectPoiActivity. The helpers build fixed POIs, run the main
 * looper, check and accept the latest confirm dialog, and lay out a RecyclerView so its rows exist
 * as child views. Favourites written through one screen or through FavoritePoiConfig are read by
 * the next screen built. Activity results are handed back by the test itself with receiveResult.
 */
package com.dalterio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterio.config.AppUtils;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.frag.MapFragment;
import com.dalterio.model.PoiBean;
import com.haobodaohang.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Only the name and latitude vary; the longitude is fixed at 120.1 and the address is built
     * from the name, so "西湖" gets "西湖路1号".
     */
    private static PoiBean poi(String name, double lat) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setAddress(name + "路1号");
        poi.setLatitude(lat);
        poi.setLongitude(120.1);
        return poi;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String message) {
        // Idles first so that the dialog posted by the preceding click exists, and idles again
        // after accepting it so its posted work runs.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is measured at exactly 480 by 800 and then laid out, so its row views exist for
        // getChildAt; call it again after data changes so the rows are rebound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        // row is a child index among the laid-out rows, so it only reaches rows that fit in the
        // 800-pixel height.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void placeAddedFromPoiSheetIsListedAndPickedBackOntoTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Shows the sheet for this place with a distance of 500.
        main.showPoiLayout(poi("西湖", 30.25), 500);
        main.findViewById(R.id.tv_poi_favorite).performClick();
        // The add confirmation shows the place name as its message.
        confirm("西湖");
        // The same place again: the sheet says it is stored and a second add is refused.
        main.showPoiLayout(poi("西湖", 30.25), 500);
        // The sheet's favourite button now reads as already stored.
        TextView favorite = main.findViewById(R.id.tv_poi_favorite);
        assertEquals("已收藏", favorite.getText().toString());
        favorite.performClick();
        confirm("西湖");
        // Called with no POI and a distance of -1 before leaving the map screen.
        main.showPoiLayout(null, -1);

        main.findViewById(R.id.tvFavorite).performClick();
        // The favourites screen was started for a result, and it is built from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity favorites = Robolectric.buildActivity(FavoriteActivity.class, started.intent).setup().get();
        RecyclerView list = list(favorites);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("西湖", name(list, 0));
        // The row's action button picks the place: the screen finishes with result code 999.
        list.getChildAt(0).findViewById(R.id.tvAction).performClick();

        assertEquals(true, favorites.isFinishing());
        assertEquals(999, shadowOf(favorites).getResultCode());
        // The result is handed back by hand, since the two activities were built separately.
        shadowOf(main).receiveResult(started.intent, 999, shadowOf(favorites).getResultIntent());
        idle();
        // The map fragment is assumed to be the first fragment in the manager.
        MapFragment map = (MapFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals("西湖", map.getSelectedPoi().getName());
        assertEquals("西湖", ((TextView) main.findViewById(R.id.tv_poi_name)).getText().toString());
    }

    @Test
    public void deletingOneKeepsTheOthersAndClearingAllShowsTheEmptyView() {
        // Only used as a Context for FavoritePoiConfig, so it is built but never set up.
        Activity probe = Robolectric.buildActivity(Activity.class).get();
        FavoritePoiConfig config = new FavoritePoiConfig(probe);
        config.add(poi("西湖", 30.25));
        config.add(poi("灵隐寺", 30.24));
        config.add(poi("雷峰塔", 30.23));
        HomeCompanyFavoriteActivity screen = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        RecyclerView list = list(screen);
        // The list shows the newest favourite first: adding 西湖, 灵隐寺, 雷峰塔 gives rows 雷峰塔, 灵隐寺, 西湖,
        // so row 1 is 灵隐寺.
        assertEquals("灵隐寺", name(list, 1));

        list.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        idle();
        // Cancelling the delete dialog keeps all three favourites.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertEquals(3, list(screen).getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        confirm("是否确定删除该收藏选点？");
        // Laid out again so the children match the list after row 1 was removed, leaving 雷峰塔 and
        // 西湖.
        list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("雷峰塔", name(list, 0));
        assertEquals("西湖", name(list, 1));

        screen.findViewById(R.id.ivDeleteAll).performClick();
        confirm("是否确定删除所有收藏选点？");
        // The count is read from the same adapter, as delete-all empties the list in place.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.llFavorite).getVisibility());
        // A fresh config reads storage again, which shows the deletion was saved and not only
        // shown.
        assertEquals(0, new FavoritePoiConfig(probe).getFavoriteList().size());
    }

    @Test
    public void homeSetThroughUsefulTabShowsItsNameAndClearingRestoresThePlaceholder() {
        HomeCompanyFavoriteActivity screen = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        // The useful tab holds the home and company entries, each with placeholder text until it
        // is set.
        screen.findViewById(R.id.tvTabUseful).performClick();
        TextView home = screen.findViewById(R.id.tvHomeAddress);
        TextView company = screen.findViewById(R.id.tvCompanyAddress);
        assertEquals("点击设置家里位置", home.getText().toString());
        assertEquals("点击设置公司位置", company.getText().toString());

        home.performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The home entry starts place picking with request code 124.
        assertEquals(124, started.requestCode);
        SelectPoiActivity select = Robolectric.buildActivity(SelectPoiActivity.class, started.intent).setup().get();
        idle();
        RecyclerView places = list(select);
        // Whatever place the picker lists first is read and then picked, so the test does not rely
        // on a fixed name.
        String picked = name(places, 0);
        places.getChildAt(0).findViewById(R.id.tvAction).performClick();
        // Only the result code is passed back, with no intent, so the screen reads the chosen home
        // place from AppUtils.
        shadowOf(screen).receiveResult(started.intent, shadowOf(select).getResultCode(), null);

        assertEquals(picked, AppUtils.getHomePoi().getName());
        assertEquals(picked, home.getText().toString());
        // Once set, the home text is disabled, and clearing it enables it again.
        assertEquals(false, home.isEnabled());
        assertEquals("点击设置公司位置", company.getText().toString());

        screen.findViewById(R.id.llHomeMore).performClick();
        idle();
        // The more button opens a popup whose content is a ListView of actions; item 1 is the
        // clear action.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("清除", items.getAdapter().getItem(1));
        // Simulates a tap on position 1 with no row view and id 1.
        items.performItemClick(null, 1, 1);
        assertNull(AppUtils.getHomePoi());
        assertEquals("点击设置家里位置", home.getText().toString());
        assertEquals(true, home.isEnabled());
    }
}
