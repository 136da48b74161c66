/*
 * An immutable record of one satellite in a GNSS snapshot: its id, constellation type, elevation,
 * azimuth, signal strength, and its almanac, ephemeris and used-in-fix flags.
 */
package com.dalterio.model;

import android.location.GnssStatus;

/**
 * One satellite of a GNSS snapshot. Legacy GpsStatus entries carry only elevation and azimuth.
 */
public class SatelliteInfo {

    private final int svid;
    private final int constellationType;
    private final float elevation;
    private final float azimuth;
    /**
     * The signal strength as the caller passed it; it is 0 for entries built from the two angles
     * alone.
     */
    private final float cn0;
    private final boolean hasAlmanac;
    private final boolean hasEphemeris;
    private final boolean usedInFix;

    public SatelliteInfo(int svid, int constellationType, float elevation, float azimuth, float cn0,
                         boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this.svid = svid;
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.cn0 = cn0;
        this.hasAlmanac = hasAlmanac;
        this.hasEphemeris = hasEphemeris;
        this.usedInFix = usedInFix;
    }

    /**
     * Builds an entry from the two angles only. The id and cn0 are 0, the type is
     * GnssStatus.CONSTELLATION_UNKNOWN, and all three flags are false. Code that colours
     * satellites by type or fix status will therefore treat such entries as unknown and unused.
     */
    public SatelliteInfo(float elevation, float azimuth) {
        this(0, GnssStatus.CONSTELLATION_UNKNOWN, elevation, azimuth, 0, false, false, false);
    }

    public int getSvid() {
        return svid;
    }

    public int getConstellationType() {
        return constellationType;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getCn0() {
        return cn0;
    }

    public boolean hasAlmanac() {
        return hasAlmanac;
    }

    public boolean hasEphemeris() {
        return hasEphemeris;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }
}
