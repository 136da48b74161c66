/*
 * Abstract binding for the search screen. It holds back and delete-all images, four text views for
 * city, search, flag and clear-all, a search EditText, three LinearLayouts, a nearby CheckBox, a
 * history ListView and a LoadMoreListView for results. A subclass supplies all thirteen views at
 * once; the fields are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.LoadMoreListView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    public final ImageView ivBack, ivDeleteAll;
    public final TextView textCity, tvSearch, tvFlag, tvClearAll;
    public final EditText etSearch;
    /**
     * tvHistory is typed as a LinearLayout despite its prefix, so the history id must name a
     * LinearLayout or the cast fails.
     */
    public final LinearLayout tvHistory, llNearby, frameContent;
    public final CheckBox checkNearby;
    public final ListView listHistory;
    public final LoadMoreListView listResult;

    protected FragmentSearchBinding(View root, ImageView ivBack, ImageView ivDeleteAll, TextView textCity,
            TextView tvSearch, TextView tvFlag, TextView tvClearAll, EditText etSearch,
            LinearLayout tvHistory, LinearLayout llNearby, LinearLayout frameContent, CheckBox checkNearby,
            ListView listHistory, LoadMoreListView listResult) {
        super(root);
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.textCity = textCity;
        this.tvSearch = tvSearch;
        this.tvFlag = tvFlag;
        this.tvClearAll = tvClearAll;
        this.etSearch = etSearch;
        this.tvHistory = tvHistory;
        this.llNearby = llNearby;
        this.frameContent = frameContent;
        this.checkNearby = checkNearby;
        this.listHistory = listHistory;
        this.listResult = listResult;
    }
}
