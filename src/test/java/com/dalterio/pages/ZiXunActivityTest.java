/*
 * Robolectric tests for the news screen. It has a row of tabs built from AdConfig.ziXunItems and
 * one ZiXunFragment page per tab, each hosting an item fragment with a WebView. The tests find the
 * visible page, follow its adapter's current item fragment to the WebView, and read the last
 * loaded URL from the WebView shadow. Back handling is checked in two stages: web history first,
 * then a confirm dialog before the activity finishes.
 */
package com.dalterio.pages;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalterio.activity.ZiXunActivity;
import com.dalterio.frag.ZiXunFragment;
import com.dalterio.frag.ZiXunItemFragment;
import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZiXunActivityTest {

    /** The one tab page now shown. */
    private static ZiXunFragment shownPage(ZiXunActivity activity) {
        // Asserting null before each assignment makes the helper fail if two pages are visible at
        // once. It returns null when none is visible.
        ZiXunFragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZiXunFragment && f.isVisible()) {
                assertNull(shown);
                shown = (ZiXunFragment) f;
            }
        }
        return shown;
    }

    private static ZiXunItemFragment channel(ZiXunFragment page) {
        // The cast assumes the adapter's current fragment is a ZiXunItemFragment.
        return (ZiXunItemFragment) page.getFragmentAdapter().getCurrentFragment();
    }

    @Test
    public void oneTabPerNewsTabAndSelectingATabShowsItsPage() {
        ZiXunActivity activity = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
        // Idling runs the fragment transactions and page loads posted during setup before any
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout tabs = activity.findViewById(R.id.tabContainer);
        // The tab count must equal the number of configured news items.
        assertEquals(AdConfig.ziXunItems.size(), tabs.getChildCount());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("新闻", toolbar.getTitle().toString());
        assertEquals("https://news.sina.cn/", shadowOf(channel(shownPage(activity)).requireView()
                .<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());

        // The label of tab index 2 is checked, and after it is clicked the toolbar must carry the
        // same title.
        View tech = tabs.getChildAt(2);
        assertEquals("科技", ((TextView) tech.findViewById(R.id.itemText)).getText().toString());
        tech.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("科技", toolbar.getTitle().toString());
        // Colours are compared as full ARGB ints. The selected tab's label has one colour and an
        // unselected tab, such as index 0, has another.
        assertEquals(0xffff7e00, ((TextView) tech.findViewById(R.id.itemText)).getCurrentTextColor());
        assertEquals(0xffa5a5a5, ((TextView) tabs.getChildAt(0).findViewById(R.id.itemText)).getCurrentTextColor());
        assertEquals("https://m.ithome.com/", shadowOf(channel(shownPage(activity)).requireView()
                .<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryBeforeAskingToLeave() {
        ZiXunActivity activity = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView web = channel(shownPage(activity)).requireView().findViewById(R.id.webView);
        // The shadow history now holds the current URL followed by one later page, so one back
        // step has somewhere to return to.
        shadowOf(web).pushEntryToHistory(web.getUrl()); // the page follows one link
        shadowOf(web).pushEntryToHistory("https://news.sina.cn/a.html");
        // The first back press must go back inside the WebView without a dialog. The second press,
        // with no history left, shows the dialog, and the activity only finishes after its
        // positive button is clicked.
        activity.onBackPressed();
        assertEquals("https://news.sina.cn/", web.getUrl());
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarArrowLeavesAtOnce() {
        ZiXunActivity activity = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation arrow is the toolbar's ImageButton child. Clicking it must finish the
        // activity without the dialog that back shows.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
