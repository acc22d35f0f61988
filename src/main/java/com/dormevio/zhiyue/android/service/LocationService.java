/*
 * Started service that requests location fixes from the AMap proxy and resolves each fix with
 * LocationResolveTask, while an hourly Timer runs LocationTimerTask. onCreate fetches the model,
 * enables GPS when the lbs provider is off, subscribes with period as the interval and starts the
 * timer. The first fix cancels the subscription. onDestroy removes the subscription and cancels
 * the timer.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.LocationResolveTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 位置服务
 */
public class LocationService extends Service implements AMapLocationListener {
	Handler handler;
	private TimerTask timerTask;
	private Timer timer;
	LocationManager locationManager;
	String TAG = "LocationService";
	private ZhiyueModel model;
	private boolean enable;
	/**
	 * One hour in milliseconds, 1000 × 60 × 60 = 3,600,000; it is used as the update interval and
	 * as both the timer's delay and its period.
	 */
	long period = 1000 * 60 * 60;
	LocationManagerProxy locationProxy;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and is only started.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		model = ZhiyueApplication.getInstance().getModelDelegate();
		if (locationProxy == null) {
			locationProxy = LocationManagerProxy.getInstance(ZhiyueApplication
					.getInstance());
		}
		enable = locationProxy.isProviderEnabled("lbs");
		if (!enable) {
			locationProxy.setGpsEnable(true);
		}
		locationProxy.requestLocationUpdates("lbs",
				period, 500, this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		initTimer();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes that arrive before the model is set, and null fixes, are ignored and leave the
		// subscription active.
		if (model != null && location != null) {
			Logger.e(TAG, "onLocationChanged");

			// Removing the listener first makes each subscription yield a single resolved fix.
			locationProxy.removeUpdates(this);

			new LocationResolveTask(location,this,"hour").execute();

		}
	}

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

	/**
	 * 初始化定时器
	 */
	private void initTimer() {

		handler = new LocationHandler(this);
		timer = new Timer();
		timerTask = new LocationTimerTask(this);
		// The first run happens one period after creation, not immediately.
		timer.scheduleAtFixedRate(timerTask, period, period);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationProxy.removeUpdates(this);
		// Clearing the fields after cancelling makes a repeated call skip this block.
		if (timer != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}

}
