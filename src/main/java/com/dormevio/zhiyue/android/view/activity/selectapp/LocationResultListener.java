/*
 * Adapts location helper callbacks to LocationCallback. Both a fix and a failure are posted to the
 * given handler, so onLocated runs on the handler's thread.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.region.LocationHelper;

/**
 * Hands the located position (or the failure) on to the city list, on the main thread.
 */
class LocationResultListener implements LocationHelper.LocationCallback {

    final SelectCityDistrictActivity activity;
    final Handler handler;
    final LocationCallback callback;

    LocationResultListener(SelectCityDistrictActivity activity, Handler handler, LocationCallback callback) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // Longitude comes first: a fix at longitude 116.4, latitude 39.9 gives "116.4,39.9".
        final String lbs = location.getLongitude() + "," + location.getLatitude();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocated(lbs);
            }
        });
    }

    @Override
    public void onLocationFailed() {
        // A failure posts null, which LocationCallback takes as no new position.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocated(null);
            }
        });
    }
}
