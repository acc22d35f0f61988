/*
 * Receives the reverse-geocode result started by TougaoLocationListener, writes a short place name
 * into the activity's address field, and sets its geocodeStatus to 0. Forward-geocode results are
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final TougaoLocationListener locationListener;

	RegeocodeListener(TougaoLocationListener locationListener) {
		this.locationListener = locationListener;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only code 0 is handled; any other code leaves address and geocodeStatus unchanged.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null) {
				RegeocodeAddress address = result.getRegeocodeAddress();
				// Picks the most specific non-empty name: the building, else the neighborhood,
				// else the full formatted address.
				if (TextUtils.isEmpty(address.getBuilding())) {
					String neighborhood = address.getNeighborhood();
					if (TextUtils.isEmpty(neighborhood)) {
						locationListener.activity.address = address
								.getFormatAddress();
					} else {
						locationListener.activity.address = neighborhood;
					}
				} else {
					locationListener.activity.address = result
							.getRegeocodeAddress().getBuilding();
				}

				// Set only when an address came back, so a null result also leaves the status as
				// it was.
				locationListener.activity.geocodeStatus = 0;
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
