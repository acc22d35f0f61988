/*
 * Fetches the next page of regions when the LoadMoreListView reaches its end, through a new
 * RegionLoader that gets the controller's app id, location and loaded regions. The loading flag
 * keeps one request in flight at a time. The page that comes back is merged into
 * controller.regions, and the list learns whether another page exists.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of the region list loads the next page; the list then shows all pages loaded.
 */
class RegionLoadMoreListener implements LoadMoreListView.OnLoadMoreListener, RegionLoader.PortalRegionsCallback {
    final RegionListController controller;
    private boolean loading;

    RegionLoadMoreListener(RegionListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMoreRequested() {
        // The request is refused while one is in flight, while the list refreshes, or before any
        // first page exists, because the next page is asked for relative to controller.regions.
        if (loading || controller.isRefreshing() || controller.regions == null) {
            return false;
        }
        loading = true;
        new RegionLoader(controller.app).loadMoreRegions(controller.appId, controller.location, controller.regions, this);
        return true;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onRegionsLoaded(Exception e, PortalRegions more, int position, boolean isRefresh) {
        loading = false;
        if (e != null || more == null) {
            controller.listener.onRegionsFailed(e != null ? e.getMessage() : "");
            return;
        }
        // The earlier items are put in front of the new page, so the new object holds everything
        // loaded: 20 loaded plus a page of 10 gives 30 items, with the new page's next marker.
        more.getItems().addAll(0, controller.regions.getItems());
        controller.regions = more;
        // A next marker of "-1" means the last page; any other value, null included, means more
        // can be loaded.
        boolean hasMore = !"-1".equals(more.getNext());
        controller.listener.onRegionsLoaded(more, hasMore);
        if (hasMore) {
            controller.listView.setMore(this);
        } else {
            controller.listView.setNoMoreData();
        }
    }
}
