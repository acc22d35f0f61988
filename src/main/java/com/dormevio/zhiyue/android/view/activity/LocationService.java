/*
 * Requests AMap updates from the "lbs" provider as soon as it is built, stores the first non-null
 * fix and stops the updates at once. A listener set later is told onBegin immediately; onLocated
 * and onEnd follow only if the fix arrives after the listener is set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Position lookup of one page: asks the network provider for a fix when created, keeps the
 * first one and stops listening; the page destroys it with itself.
 */
public class LocationService implements AMapLocationListener {

	public interface LocationListener {
		void onBegin();

		void onLocated(AMapLocation location);

		void onEnd();
	}

	private final LocationManagerProxy locationProxy;
	private LocationListener listener;
	private AMapLocation location;

	public LocationService(Activity activity) {
		locationProxy = LocationManagerProxy.getInstance(activity);
		// Asks for updates at most every 2000 ms or every 10 metres; only the first one is used.
		locationProxy.requestLocationUpdates("lbs", 2000, 10, this);
	}

	public void setLocationListener(LocationListener listener) {
		this.listener = listener;
		// A fix that came before the listener was set is not replayed to it; getLocation holds
		// that fix.
		if (listener != null) {
			listener.onBegin();
		}
	}

	public AMapLocation getLocation() {
		return location;
	}

	public void onDestroy() {
		locationProxy.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix is ignored and the updates keep running.
		if (location == null) {
			return;
		}
		this.location = location;
		locationProxy.removeUpdates(this);
		if (listener != null) {
			listener.onLocated(location);
			listener.onEnd();
		}
	}

	/**
	 * The platform callback is left empty; only the AMap one above counts.
	 */
	@Override
	public void onLocationChanged(Location location) {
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
