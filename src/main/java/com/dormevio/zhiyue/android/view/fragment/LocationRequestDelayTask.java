/*
 * Posted five seconds after a location request starts; it loads regions with whatever lbs holds
 * when it runs.
 */
package com.dormevio.zhiyue.android.view.fragment;

class LocationRequestDelayTask implements Runnable {
	final RegionLocationCallback parent;

	LocationRequestDelayTask(RegionLocationCallback parent) {
		this.parent = parent;
	}


	@Override
	public void run() {
		parent.location.loadRegions(parent.location.lbs);
	}
}
