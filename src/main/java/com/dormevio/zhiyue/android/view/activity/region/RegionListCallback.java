/*
 * Passes RegionListController results to PortalRegionListActivity: loaded items go to the region
 * adapter with the empty hint enabled, and failures appear as the action-failed text, a colon and
 * the error message.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

class RegionListCallback implements RegionListController.RegionListListener {
    final PortalRegionListActivity activity;

    RegionListCallback(PortalRegionListActivity portalRegionListActivity) {
        this.activity = portalRegionListActivity;
    }

    @Override
    public void onRegionsLoaded(PortalRegions portalRegions, boolean hasMore) {
        this.activity.regionAdapter.updateRegions(portalRegions.getItems(), true);
    }

    @Override
    public void onRegionsFailed(String errorMessage) {
        this.activity.showMessage(this.activity.getString(R.string.action_fail) + ":" + errorMessage);
    }
}
