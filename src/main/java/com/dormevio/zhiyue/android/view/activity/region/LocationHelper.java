/*
 * Subclass of the app's location helper that lets the base class handle every update first, then
 * maps it onto a simpler callback. A non-null location counts as a fix; a null location or a
 * disabled provider counts as a failure.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * Locates like the app's helper, and tells the region screens only whether a fix came or not.
 */
public class LocationHelper extends com.dormevio.zhiyue.android.utils.LocationHelper {

    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);

        void onLocationFailed();

        /** Called when the user asks to locate again. */
        default void onLocationRetry() {
        }
    }

    /**
     * Optional; with none set, updates still reach the base class but no screen is told.
     */
    private LocationCallback callback;

    public LocationHelper(Context context) {
        super(context);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Runs before the callback, so the base class's handling is done by the time the screen
        // hears of the update.
        super.onLocationChanged(location);
        if (callback != null) {
            if (location != null) {
                callback.onLocationReceived(location);
            } else {
                callback.onLocationFailed();
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        super.onProviderDisabled(provider);
        if (callback != null) {
            callback.onLocationFailed();
        }
    }
}
