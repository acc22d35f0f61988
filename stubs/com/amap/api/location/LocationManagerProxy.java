// Stand-in for the AMap location SDK 1.x (com.amap.api.location.LocationManagerProxy): reports the
// fix that a run or a test sets with setLocation, on the main thread, to every listener registered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationManagerProxy {
    private static final LocationManagerProxy INSTANCE = new LocationManagerProxy();
    private static final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile AMapLocation location;

    public static LocationManagerProxy getInstance(Context context) {
        return INSTANCE;
    }

    /** Sets the device's fix (null: none) and reports it to the listeners registered. */
    public static void setLocation(AMapLocation fix) {
        location = fix;
        for (AMapLocationListener listener : listeners) {
            report(listener);
        }
    }

    public boolean isProviderEnabled(String provider) {
        // Always true, whereas the SDK reports whether the provider is on.
        return true;
    }

    public void setGpsEnable(boolean enable) {
    }

    /** Registers listener; it gets the current fix, if any, and every later one. */
    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        // provider, minTime and minDistance are ignored, so a fix goes out only when setLocation
        // runs, not on the SDK's interval.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        report(listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public AMapLocation getLastKnownLocation(String provider) {
        return location;
    }

    private static void report(final AMapLocationListener listener) {
        final AMapLocation fix = location;
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(fix);
            }
        });
    }
}
