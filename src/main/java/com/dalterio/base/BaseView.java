package com.dalterio.base;

/**
 * Messages and data states that a screen shows.
 */
public interface BaseView {
    void onMessage(String message);

    void onNoData(String type);

    void onShowData(String type);
}
