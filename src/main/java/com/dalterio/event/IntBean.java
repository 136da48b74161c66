/*
 * Holder of a single int that only the constructor sets.
 */
package com.dalterio.event;

public class IntBean {
    private int value;

    public IntBean(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
