/*
 * Wraps the AMap LocationManagerProxy: it starts and stops network-provider updates and forwards
 * each callback to the one listener set by the screen. The listener may be null before it is set
 * or after destroy(), and every forward checks for that. GeoLocator is one user: it sets itself as
 * listener and stops updates after the first fix.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Asks the AMap location service for fixes and hands them to the screen's listener.
 */
public class LocationHelper implements AMapLocationListener {

    /** What a screen hears of the locating: the fix and the provider changes. */
    public interface LocationCallback {
        void onLocationChanged(AMapLocation location);

        void onStatusChanged(String provider, int status, Bundle extras);

        void onProviderEnabled(String provider);

        void onProviderDisabled(String provider);
    }

    /**
     * The proxy is built from the application context, so the helper does not keep a screen alive
     * through it.
     */
    final LocationManagerProxy proxy;
    LocationCallback listener;

    /**
     * Without a context the application instance is used.
     */
    public LocationHelper() {
        this(ZhiyueApplication.getInstance());
    }

    public LocationHelper(Context context) {
        proxy = LocationManagerProxy.getInstance(context.getApplicationContext());
    }

    public void setLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    /** Whether network or GPS location is switched on. */
    public boolean isEnable() {
        // True when either provider is on; it does not check the permission or whether a fix
        // exists.
        return proxy.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || proxy.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startLocation() {
        // A minimum time and distance of 0 ask for updates as often as the service gives them, so
        // the caller must stop them with stopLocation.
        proxy.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
    }

    public void stopLocation() {
        proxy.removeUpdates(this);
    }

    /** Stops locating and lets go of the screen's listeners. */
    public void destroy() {
        stopLocation();
        // After this, fixes that still arrive are dropped by the null checks below.
        listener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /** AMap reports through the AMapLocation overload. */
    @Override
    public void onLocationChanged(android.location.Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (listener != null) {
            listener.onStatusChanged(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (listener != null) {
            listener.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (listener != null) {
            listener.onProviderDisabled(provider);
        }
    }
}
