/*
 * Abstract binding for the route screen holding twenty-seven final references: a nested top-bar
 * binding, two XEditText inputs, a history ListView, a LoadMoreListView for search results, eight
 * linear layouts, four image views, seven text views and three plain indicator views. Each is
 * assigned once in the constructor, so the binding never re-finds a view later. The nested
 * includeTitle binding is an object with its own fields, not a view, so its children are reached
 * through it.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.LoadMoreListView;
import com.dalterio.view.XEditText;

public abstract class ActivityRouteBinding extends ViewDataBinding {
    public final ViewTopbarBinding includeTitle;
    public final XEditText etStart, etEnd;
    public final ListView lvHistory;
    public final LoadMoreListView lvSearchResult;
    public final LinearLayout llList, llListEmpty, llSearchDefault, searchEmptyView, llGoFavorite, llGoHome,
            llGoCompany, adContainer;
    public final ImageView ivHomeMore, ivCompanyMore, ivQiehuan, ivDeleteAllHistory;
    /**
     * ivDriver, ivBusSubway and ivWalk are declared as TextView despite their prefix, so callers
     * get TextView methods on them, not ImageView ones.
     */
    public final TextView ivDriver, ivBusSubway, ivWalk, tvGoHome, tvGoCompany, tvHistory, tvFavorite;
    public final View driveIndicator, busIndicator, walkIndicator;

    /**
     * Twenty-seven positional parameters; long same-type runs such as the eight LinearLayout slots
     * mean a misordered id in a subclass compiles but binds the wrong view.
     */
    protected ActivityRouteBinding(View root, ViewTopbarBinding includeTitle, XEditText etStart,
            XEditText etEnd, ListView lvHistory, LoadMoreListView lvSearchResult, LinearLayout llList,
            LinearLayout llListEmpty, LinearLayout llSearchDefault, LinearLayout searchEmptyView,
            LinearLayout llGoFavorite, LinearLayout llGoHome, LinearLayout llGoCompany,
            LinearLayout adContainer, ImageView ivHomeMore, ImageView ivCompanyMore, ImageView ivQiehuan,
            ImageView ivDeleteAllHistory, TextView ivDriver, TextView ivBusSubway, TextView ivWalk,
            TextView tvGoHome, TextView tvGoCompany, TextView tvHistory, TextView tvFavorite,
            View driveIndicator, View busIndicator, View walkIndicator) {
        super(root);
        this.includeTitle = includeTitle;
        this.etStart = etStart;
        this.etEnd = etEnd;
        this.lvHistory = lvHistory;
        this.lvSearchResult = lvSearchResult;
        this.llList = llList;
        this.llListEmpty = llListEmpty;
        this.llSearchDefault = llSearchDefault;
        this.searchEmptyView = searchEmptyView;
        this.llGoFavorite = llGoFavorite;
        this.llGoHome = llGoHome;
        this.llGoCompany = llGoCompany;
        this.adContainer = adContainer;
        this.ivHomeMore = ivHomeMore;
        this.ivCompanyMore = ivCompanyMore;
        this.ivQiehuan = ivQiehuan;
        this.ivDeleteAllHistory = ivDeleteAllHistory;
        this.ivDriver = ivDriver;
        this.ivBusSubway = ivBusSubway;
        this.ivWalk = ivWalk;
        this.tvGoHome = tvGoHome;
        this.tvGoCompany = tvGoCompany;
        this.tvHistory = tvHistory;
        this.tvFavorite = tvFavorite;
        this.driveIndicator = driveIndicator;
        this.busIndicator = busIndicator;
        this.walkIndicator = walkIndicator;
    }
}
