/*
 * A city name paired with a selection flag. The flag starts false and can change, while the name
 * is fixed at construction.
 */
package com.dalterio.model;

public class RegionChildBean {

    private final String name;
    private boolean sel;

    public RegionChildBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
