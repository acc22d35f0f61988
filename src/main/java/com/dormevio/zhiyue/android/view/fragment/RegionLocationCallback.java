/*
 * Follows one RegionLoader location attempt for the location step, and each handler first returns
 * if the fragment is detached or its activity is finishing. A start shows the progress bar and
 * schedules a region load five seconds later. A received location replaces lbs and loads regions
 * at once. A failure shows a two-second dialog before the failure layout returns.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class RegionLocationCallback implements RegionLoader.LoadListener {
	final FragmentGuideLocation location;
	final Handler handler;

	RegionLocationCallback(FragmentGuideLocation location, Handler handler) {
		this.location = location;
		this.handler = handler;
	}


	@Override
	public void onLoadFailed() {
		if (null == location.getActivity() || location.getActivity().isFinishing() || !location.isAdded())
			return;
		final Dialog dialog = CuttDialogs.createLoadingDialog(location.getActivity(), location.getActivity().getLayoutInflater(), R.string.region_failed);
		dialog.show();
		handler.postDelayed(new LocationRetryDismissTask(this, dialog), 2000);
	}


	@Override
	public void onLocationReceived(AMapLocation loc) {
		if (null == location.getActivity() || location.getActivity().isFinishing() || !location.isAdded())
			return;
		location.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		// Both branches load regions; lbs is overwritten only when both coordinate strings are
		// non-blank.
		if (StringUtils.isNotBlank(Double.toString(loc.getLatitude())) &&
				StringUtils.isNotBlank(Double.toString(loc.getLongitude()))) {

			location.lbs = Double.toString(loc.getLongitude()) + "," + Double.toString(loc.getLatitude());

			location.loadRegions(location.lbs);
		} else {
			location.loadRegions(location.lbs);
		}
	}


	@Override
	public void onLoadStarted() {
		if (null == location.getActivity() || location.getActivity().isFinishing() || !location.isAdded())
			return;
		location.setLoadingVisibility(View.VISIBLE);
		location.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);

		// This delayed load runs even if a location has already arrived, and it uses the lbs that
		// is current at that time.
		handler.postDelayed(new LocationRequestDelayTask(this), 5000);
	}
}
