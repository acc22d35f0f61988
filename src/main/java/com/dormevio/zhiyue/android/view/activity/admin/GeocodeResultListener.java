/*
 * Reverse-geocoding listener that turns the result for the user's position into a place name and
 * sets it, with loc, on the post's location view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * The place found for the user's position (building, else neighbourhood, else address) becomes
 * the post's location.
 */
class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {
    final AutoSaveLocationListener outer;
    final String loc;

    GeocodeResultListener(AutoSaveLocationListener outer, String loc) {
        this.outer = outer;
        this.loc = loc;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Nothing is set when the activity is finishing, the result or its address is missing, or
        // the screen has no location view.
        if (outer.activity.isFinishing() || result == null || result.getRegeocodeAddress() == null
                || outer.activity.locationView == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        String addr = address.getBuilding();
        // Fallback order is building, then neighbourhood, then formatted address. For example, an
        // empty building with neighbourhood "X" gives "X".
        if (TextUtils.isEmpty(addr)) {
            addr = TextUtils.isEmpty(address.getNeighborhood()) ? address.getFormatAddress() : address.getNeighborhood();
        }
        // loc is passed on unchanged as the third value.
        outer.activity.locationView.setLocation(addr, 0, loc);
    }

    /**
     * Forward geocoding results are not used.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }
}
