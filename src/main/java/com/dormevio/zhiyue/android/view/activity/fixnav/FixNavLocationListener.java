/*
 * Location callback used at startup: each non-null fix is handed to a new LocationResolveTask with
 * the activity and the label "startup", and that task is executed. Begin and end events are
 * ignored, and a null location does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationService;
import com.dormevio.zhiyue.android.view.task.LocationResolveTask;

/** 启动时定位的回调 */
class FixNavLocationListener implements LocationService.LocationListener {
	final FixNavActivity activity;

	FixNavLocationListener(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void onLocated(AMapLocation mapLocation) {
		if (mapLocation != null) {
			LocationResolveTask task = new LocationResolveTask(mapLocation,
					activity, "startup");
			task.execute();
		}
	}

	@Override
	public void onEnd() {
	}
}
