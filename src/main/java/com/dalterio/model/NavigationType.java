/*
 * Lists travel modes plus history, each carrying an explicit integer code.
 */
package com.dalterio.model;

public enum NavigationType {
    DRIVE(0), BUS(1), WALK(2), BIKE(3), HISTORY(4);

    private final int value;

    NavigationType(int value) {
        this.value = value;
    }

    /**
     * The explicit code, which here equals ordinal().
     */
    public int getInt() {
        return value;
    }
}
