package com.dalterio.model;

/**
 * Kinds of place. PoiBean parcels them by ordinal, so their order matters.
 */
public enum TypePoi {
    POINT, BUS_LINE, SUBWAY_LINE
}
