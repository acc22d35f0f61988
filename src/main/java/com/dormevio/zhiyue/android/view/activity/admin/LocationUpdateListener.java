/*
 * Handles a location fix for the sale fragment. It stops further location updates, then starts an
 * asynchronous reverse-geocode of the fix. The result of that lookup is handled by a
 * RegeocodeListener that carries the coordinates as text.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationUpdateListener implements LocationHelper.LocationCallback {
    final SecondHandSaleTougaoFragment fragment;

    LocationUpdateListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates are stopped before the activity check, so they end even when the screen is
        // closing and later fixes don't start more lookups.
        fragment.locationHelper.stopLocation();

        if (fragment.activity == null || fragment.activity.isFinishing())
            return;

        // The text is latitude first, then longitude, separated by a comma. It is passed unchanged
        // to the location view once the address is known.
        String latlng = location.getLatitude() + "," + location.getLongitude();
        GeocodeSearch geocoderSearch = new GeocodeSearch(fragment.activity);
        geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this, latlng));
        // The lookup uses the fix's own coordinates with radius 100 in the AMap coordinate system.
        // Its answer arrives later in RegeocodeListener.onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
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
