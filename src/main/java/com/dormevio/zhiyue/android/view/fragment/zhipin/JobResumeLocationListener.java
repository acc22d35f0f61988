/*
 * Location callback that keeps the fragment's lbs string current; each feed load task reads it, so
 * later pages use the newest position.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * Keeps the user's position as "longitude,latitude" for the feed requests.
 */
class JobResumeLocationListener implements LocationHelper.LocationCallback {
    final ZhipinJobResumeFragment fragment;

    JobResumeLocationListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Example: longitude 121.47 and latitude 31.23 give "121.47,31.23", with longitude first.
        fragment.lbs = location.getLongitude() + "," + location.getLatitude();
    }

    /**
     * Provider status events carry no position, so they are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
