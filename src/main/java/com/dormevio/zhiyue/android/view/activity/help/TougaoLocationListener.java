/*
 * On a location fix for HelpTougaoActivity, stops location updates and stores the coordinates as a
 * latitude,longitude string. It then starts an asynchronous reverse-geocode, and RegeocodeListener
 * writes the result back into the activity. The provider and status callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class TougaoLocationListener implements LocationHelper.LocationCallback {
	final HelpTougaoActivity activity;

	TougaoLocationListener(HelpTougaoActivity activity) {
		this.activity = activity;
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

	@Override
	public void onLocationChanged(AMapLocation location) {
		activity.locationHelper.stopLocation();

		// For example, latitude 31.2 and longitude 121.5 are stored as "31.2,121.5".
		activity.locationString = location.getLatitude() + ","
				+ location.getLongitude();

		GeocodeSearch geocoderSearch = new GeocodeSearch(this.activity);
		geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
		// 100 is the search radius given to the query, and GeocodeSearch.AMAP selects the AMap
		// coordinate type for the point.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
				location.getLatitude(), location.getLongitude()), 100,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}
}
