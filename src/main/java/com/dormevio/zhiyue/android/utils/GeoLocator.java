/*
 * Gets one location fix for the posting screens through LocationHelper and reports it to Callback
 * twice: as raw "lng,lat" text and as a place name with its source. The constructor registers this
 * object as the helper's listener. locate() starts the updates, and the first fix in
 * onLocationChanged() stops them again. clearLocation() and a disabled provider also stop updates.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;

/**
 * Locating for the posting screens, which show where a post was written.
 */
public class GeoLocator implements LocationHelper.LocationCallback {

    public interface Callback {
        /** The raw location text ("lng,lat") to store with the draft; "" when cleared. */
        void onLocationUpdated(String loc);

        /** The place name to show; fromGps tells a GPS fix from a network one. */
        void onGeoResult(String location, boolean fromGps);
    }

    final LocationHelper helper;
    final Callback callback;

    public GeoLocator(Context context, Callback callback) {
        this.helper = new LocationHelper(context);
        this.callback = callback;
        helper.setLocationListener(this);
    }

    /** Asks for one fix; the callback hears of it. */
    public void locate() {
        helper.startLocation();
    }

    /** Drops the location from the post. */
    public void clearLocation() {
        // Updates are stopped before the empty values go out, so the cleared state is the last
        // thing the callback hears from this request.
        helper.stopLocation();
        callback.onLocationUpdated("");
        callback.onGeoResult("", false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping first limits each locate() to one reported fix; a null fix still ends the
        // request, and nothing is reported.
        helper.stopLocation();
        if (location == null) {
            return;
        }
        // Longitude comes first, e.g. 116.4 and 39.9 give "116.4,39.9".
        callback.onLocationUpdated(location.getLongitude() + "," + location.getLatitude());
        callback.onGeoResult(location.getAddress(), LocationManager.GPS_PROVIDER.equals(location.getProvider()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        helper.stopLocation();
    }
}
