/*
 * Turns a reverse-geocode result into a place name for the editing activity's location view,
 * tagged with the tag given at construction. The name is the building if present, else the
 * neighborhood, else the formatted address. Forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class LocationSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
	final AutoSaveLocationListener locationListener;
	final String locationTag;

	LocationSearchListener(AutoSaveLocationListener locationListener, String locationTag) {
		this.locationListener = locationListener;
		this.locationTag = locationTag;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int i) {
		// Nothing is done while the activity is finishing or when the result carries no address,
		// so a closing screen is not updated.
		if (!locationListener.activity.isFinishing() && result != null
				&& result.getRegeocodeAddress() != null) {
			// 优先取建筑名，其次取社区名，最后取格式化地址
			RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
			String locationName;
			// For example, a non-empty building wins even when a neighborhood is set; with both
			// empty, the formatted address is used.
			if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
				locationName = regeocodeAddress.getNeighborhood();
				if (TextUtils.isEmpty(locationName)) {
					locationName = regeocodeAddress.getFormatAddress();
				}
			} else {
				locationName = result.getRegeocodeAddress().getBuilding();
			}
			// Without a location view the computed name is dropped.
			if (locationListener.activity.locationView != null) {
				locationListener.activity.locationView.setLocation(locationName, 0, locationTag);
			}
		}
	}

	/**
	 * Forward geocoding is not used by this listener.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int i) {
	}

}
