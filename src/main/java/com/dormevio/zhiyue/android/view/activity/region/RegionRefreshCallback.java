/*
 * Connects the region list's load-more controller to the panel's RegionLoader. A load-state change
 * reloads the regions from scratch for the current app id. A load-more request fetches the page
 * after the PortalRegions held on the panel. Both deliver their results to the same callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.activity.region.RegionLoader;

import java.util.List;

class RegionRefreshCallback implements LoadMoreController.LoadMoreCallback {

    private final SecondFilterView.RegionFilterPanel regionPanel;
    private final SecondFilterView filterView;
    private final RegionLoader.PortalRegionsCallback callback;

    RegionRefreshCallback(SecondFilterView.RegionFilterPanel regionPanel, SecondFilterView filterView, RegionLoader.PortalRegionsCallback callback) {
        this.regionPanel = regionPanel;
        this.filterView = filterView;
        this.callback = callback;
    }

    @Override
    public void onLoadStateChanged(boolean isLoadFailed) {
        // The isLoadFailed flag does not change the call; every state change triggers the same
        // full reload.
        regionPanel.regionLoader.loadRegions(ZhiyueApplication.getInstance().getAppId(), "", callback, false);
    }

    @Override
    public void onLoadMore(List<Object> allData) {
        // The paging point is regionPanel.regions, which the load callback sets.
        regionPanel.regionLoader.loadMoreRegions(ZhiyueApplication.getInstance().getAppId(), "", regionPanel.regions, callback);
    }
}
