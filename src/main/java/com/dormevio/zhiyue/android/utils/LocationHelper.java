package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Asks the AMap location service for one fix and hands it to the screen, either as the raw
 * listener calls or as a received/failed callback.
 */
public class LocationHelper implements AMapLocationListener {

    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);

        void onLocationFailed();

        /** Called when the user asks to locate again. */
        default void onLocationRetry() {
        }
    }

    final LocationManagerProxy proxy;
    AMapLocationListener listener;
    LocationCallback callback;

    public LocationHelper() {
        this(ZhiyueApplication.getInstance());
    }

    public LocationHelper(Context context) {
        proxy = LocationManagerProxy.getInstance(context.getApplicationContext());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /** Whether network or GPS location is switched on. */
    public boolean isEnable() {
        return proxy.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || proxy.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startLocation() {
        proxy.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
    }

    public void stopLocation() {
        proxy.removeUpdates(this);
    }

    /** Stops locating and lets go of the screen's listeners. */
    public void destroy() {
        stopLocation();
        listener = null;
        callback = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (callback != null) {
            if (location != null) {
                callback.onLocationReceived(location);
            } else {
                callback.onLocationFailed();
            }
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
        if (callback != null) {
            callback.onLocationFailed();
        }
    }
}
