/*
 * Receives region results for the region filter panel. It stores the PortalRegions on the panel
 * and stops the refresh indicator. On success it rebuilds the list with a leading entry for
 * ignoring the area, followed by the loaded items.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionLoader;

import java.util.ArrayList;

class RegionLoadCallback implements RegionLoader.PortalRegionsCallback {
    private final SecondFilterView.RegionFilterPanel regionPanel;
    private final SecondFilterView filterView;

    RegionLoadCallback(SecondFilterView.RegionFilterPanel regionPanel, SecondFilterView filterView) {
        this.regionPanel = regionPanel;
        this.filterView = filterView;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onRegionsLoaded(Exception e, PortalRegions portalRegions, int position, boolean isRefresh) {
        // The result is stored even when it is null, because RegionRefreshCallback passes this
        // field to loadMoreRegions as the paging point.
        regionPanel.regions = portalRegions;
        regionPanel.loadMoreController.stopRefresh();
        // A null result shows a failure toast and keeps the current list items.
        if (portalRegions == null) {
            ToastUtils.show(regionPanel.filterView.context, R.string.get_fail);
        } else {
            ArrayList<PortalRegion> list = new ArrayList<>();
            // An entry with an empty id and the area-ignore label always sits at position 0, ahead
            // of the loaded regions.
            list.add(new PortalRegion("", regionPanel.filterView.context.getString(R.string.area_ignore)));
            regionPanel.loadMoreController.setData(list);
            regionPanel.loadMoreController.appendData(portalRegions.getItems());
            // Load more stays on only while a next marker exists and its long value is above zero.
            if (portalRegions.getNext() != null && portalRegions.getLongNext() > 0) {
                regionPanel.loadMoreController.setLoadMoreEnabled(true);
            } else {
                regionPanel.loadMoreController.setLoadMoreEnabled(false);
            }
        }
    }
}
