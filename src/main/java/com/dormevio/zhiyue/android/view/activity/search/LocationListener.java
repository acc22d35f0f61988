package com.dormevio.zhiyue.android.view.activity.search;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Keeps the located position in the model, where searches near the user read it.
 */
class LocationListener implements AMapLocationListener {
    final NewSearchActivity activity;

    LocationListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        activity.zhiyueModel.setLocation(location);
    }

    /** AMap reports through the AMapLocation overload. */
    @Override
    public void onLocationChanged(Location location) {
    }
}
