/*
 * Feeds an ExpandableListView with provinces as groups and each province's city names as children,
 * read straight from the RegionBean list it was given. Both kinds of row use the platform's simple
 * list layouts, set only their text1 view and reuse a recycled row when one is passed. Ids are
 * plain positions and are not declared stable.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalterio.model.RegionBean;

import java.util.List;

/**
 * Provinces as groups and their cities as children; a child is the city name itself.
 */
public class RegionAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<RegionBean> regions;

    public RegionAdapter(Context context, List<RegionBean> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups at all.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A province whose child list is null shows as a group with no cities.
        List<String> cities = regions.get(groupPosition).getChild();
        return cities == null ? 0 : cities.size();
    }

    @Override
    public RegionBean getGroup(int groupPosition) {
        return regions.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Only valid for positions counted by getChildrenCount, which is zero for a null child
        // list.
        return regions.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group; BaseExpandableListAdapter combines them
        // with the group id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    private View text(View convertView, ViewGroup parent, int layout, String text) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every city row is selectable, so child click listeners receive its taps.
        return true;
    }
}
