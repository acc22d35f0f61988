/*
 * Turns one location fix into a reverse geocoding request for TougaoAutoSaveActivity. On a fix,
 * updates stop, and unless the activity is finishing the coordinates go to AMap's GeocodeSearch
 * asynchronously. GeocodeResultListener receives the result along with a latitude,longitude
 * string. The status and provider callbacks are left empty.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * 自动获取的地理位置信息，和地图的地址相关
 */
class AutoSaveLocationListener implements LocationHelper.LocationCallback {
    final TougaoAutoSaveActivity activity;

    AutoSaveLocationListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // This runs before the finishing check, so updates stop in every case.
        activity.locationHelper.stopLocation();
        if (activity.isFinishing()) {
            return;
        }
        // For example, 39.9 and 116.4 give "39.9,116.4".
        final String loc = location.getLatitude() + "," + location.getLongitude();
        // 根据经纬度反查地址
        GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this, loc));
        // The query uses a 100-meter radius around the fix and the AMap coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
                location.getLongitude()), 100, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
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
