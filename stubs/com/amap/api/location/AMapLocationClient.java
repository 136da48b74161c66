// Stands in for the AMap location SDK: fixes from Android's LocationManager (GPS, else network).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiStore;
import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * Locates through Android's LocationManager, trying GPS first and then network, in place of the
 * SDK's own positioning, and fills city and address by a PoiStore reverse geocode. Of the options,
 * only the interval and once-location take effect.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Answers (posted) with the last known fix, GPS before network, or with an error code when
     * there is none; later fixes follow as the providers report them. Once-location stops after
     * the first fix.
     */
    public void startLocation() {
        if (started) return;
        started = true;
        boolean permitted = true;
        for (String provider : PROVIDERS) {
            try {
                if (manager.getAllProviders().contains(provider))
                    manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            } catch (SecurityException e) {
                permitted = false;
            }
        }
        final boolean hasPermission = permitted;
        main.post(() -> {
            if (!started) return;
            Location last = lastKnown();
            if (last != null) {
                deliver(last);
            } else if (listener != null) {
                // With no last-known fix, only codes 12 or 13 are reported, depending on whether
                // the permission was refused; the SDK gives more specific error codes.
                AMapLocation failure = new AMapLocation("lbs");
                failure.errorCode = hasPermission ? AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP
                        : AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
                listener.onLocationChanged(failure);
            }
        });
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location lastKnown() {
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    private void deliver(Location location) {
        if (option.isOnceLocation()) stopLocation();
        if (listener != null) listener.onLocationChanged(toAMapLocation(location));
    }

    private static AMapLocation toAMapLocation(Location location) {
        AMapLocation fix = new AMapLocation(location);
        RegeocodeAddress address = PoiStore.regeocode(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000);
        fix.city = address.getCity();
        fix.address = address.getFormatAddress();
        return fix;
    }
}
