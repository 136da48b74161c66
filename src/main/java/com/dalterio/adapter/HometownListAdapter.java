package com.dalterio.adapter;

/**
 * The hometown spots list: the scenic cells, built around their click listener.
 */
public class HometownListAdapter extends PanoramaListAdapter {

    public HometownListAdapter(OnScenicListener listener) {
        super(null);
        setOnScenicListener(listener);
    }
}
