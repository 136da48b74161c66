/*
 * Parses one province entry from JSON into a name plus its cities, kept both as plain strings and
 * as selectable RegionChildBean wrappers.
 */
package com.dalterio.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of assets/region.json: {"name":"广东省","child":["广州市","深圳市",...]}.
 * getChild() and getChildBeans() hold the same cities in the same order.
 */
public class RegionBean {

    private String name;
    private final List<String> child = new ArrayList<>();
    private final List<RegionChildBean> childBeans = new ArrayList<>();

    /**
     * This adds to the existing lists rather than replacing them, so calling it twice on one bean
     * doubles every city. A null object leaves the bean unchanged.
     */
    public void fromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string when "name" is missing.
        name = json.optString("name");
        // A missing or non-array "child" gives null, and the loop condition turns that into zero
        // cities.
        JSONArray cities = json.optJSONArray("child");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            String city = cities.optString(i);
            child.add(city);
            childBeans.add(new RegionChildBean(city));
        }
    }

    public String getName() {
        return name;
    }

    public List<String> getChild() {
        return child;
    }

    public List<RegionChildBean> getChildBeans() {
        return childBeans;
    }
}
