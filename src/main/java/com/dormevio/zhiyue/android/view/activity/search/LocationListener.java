/*
 * Receives position updates from the location helper and stores each one in the activity's model,
 * replacing the one before. Status and provider changes are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * Keeps the located position in the model, where searches near the user read it.
 */
class LocationListener implements LocationHelper.LocationCallback {
    final NewSearchActivity activity;

    LocationListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Every update overwrites the model's location, so readers get the latest fix delivered
        // here.
        activity.zhiyueModel.setLocation(location);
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
}
