/*
 * Receives RegionListController's results for the location step. Each handler returns early if the
 * fragment is detached or its activity is finishing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;

class RegionLoadCallback implements RegionListController.RegionListListener {

	final FragmentGuideLocation location;

	RegionLoadCallback(FragmentGuideLocation location) {
		this.location = location;
	}


	@Override
	public void onRegionsLoaded(PortalRegions regions, boolean fromCache) {
		if (null == location.getActivity() || location.getActivity().isFinishing() || !location.isAdded())
			return;
		location.setLoadingVisibility(View.GONE);

		// On success, the progress bar is hidden and the adapter's regions are replaced by the
		// loaded items, whether or not they came from cache.
		location.regionAdapter.updateRegions(regions.getItems(), true);
	}


	@Override
	public void onRegionsFailed(String error) {
		if (null == location.getActivity() || location.getActivity().isFinishing() || !location.isAdded())
			return;
		// A failure shows the action_fail text joined to the error with a colon.
		ToastUtils.show(location.getActivity(), location.getString(R.string.action_fail) + ":" + error);
	}
}
