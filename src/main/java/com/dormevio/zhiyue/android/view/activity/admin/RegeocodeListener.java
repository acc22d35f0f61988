/*
 * Turns a reverse-geocode result into a place name for the sale fragment's location view. It
 * prefers the building name, then the neighborhood, then the formatted address.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final LocationUpdateListener outer;
    final String latLngText;

    RegeocodeListener(LocationUpdateListener outer, String latLngText) {
        this.outer = outer;
        this.latLngText = latLngText;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The result arrives asynchronously, so the activity may have closed since the request was
        // made; in that case nothing is shown.
        if (outer.fragment.activity == null || outer.fragment.activity.isFinishing())
            return;

        String addr = null;
        // A missing result or a missing address leaves the location view unchanged.
        if (result == null || result.getRegeocodeAddress() == null)
            return;
        RegeocodeAddress address = result.getRegeocodeAddress();
        // Example: with no building but a neighborhood set, the neighborhood is used. With both
        // empty, the formatted address is used, and that may itself be empty.
        if (TextUtils.isEmpty(address.getBuilding())) {

            String building = address.getNeighborhood();
            if (TextUtils.isEmpty(building)) {
                building = address.getFormatAddress();
            }
            addr = building;
        } else {
            addr = result.getRegeocodeAddress().getBuilding();
        }

        // The second argument is always 0. latLngText is the "latitude,longitude" text built by
        // LocationUpdateListener.
        if (outer.fragment.locationView != null) {
            outer.fragment.locationView.setLocation(addr, 0, latLngText);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
