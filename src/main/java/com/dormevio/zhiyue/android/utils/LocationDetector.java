/*
 * Reads the last position the platform already knows, without asking for a new fix, and formats it
 * as "lng,lat".
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, sent along with posts.
 */
public class LocationDetector {

    final LocationManager locationManager;

    public LocationDetector(LocationManager locationManager, Context context) {
        this.locationManager = locationManager;
    }

    /**
     * "lng,lat" of the last known fix (GPS only when gpsOnly is set), or "" when there is none or
     * location is not allowed.
     */
    public String getLocationInfo(boolean gpsOnly) {
        try {
            // GPS is tried first. The network fix is used only when GPS has none and gpsOnly is
            // false.
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null && !gpsOnly) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return fix == null ? "" : fix.getLongitude() + "," + fix.getLatitude();
        } catch (SecurityException e) {
            return "";
        }
    }
}
