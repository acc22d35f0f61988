/*
 * Loads the region list for one app id into a LoadMoreListView. The constructor reads whether LBS
 * is enabled for this device, wires the pull-to-refresh and scroll listeners, and starts the first
 * load at once, so listView must be ready when it is built. Each load goes through AppTypeLoadTask
 * with a fresh RegionLoadResultCallback. That callback toggles the loading and empty views,
 * forwards results to the RegionListListener, stores the last PortalRegions and updates the list's
 * load-more state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;

public class RegionListController {
    final String appId;
    final ZhiyueApplication app;
    final RegionListListener listener;
    final LoadMoreListView listView;
    /**
     * Sent only when a load runs with refresh true; otherwise an empty location string is sent.
     */
    String location;
    PortalRegions regions = null;
    final AppTypeLoadTask regionLoader;
    View emptyView;
    final View loadingView;
    final ZhiyueModel zhiyueModel;

    class RegionLoadResultCallback implements AppTypeLoadTask.PortalRegionsCallback {
        RegionLoadResultCallback() {
        }

        @Override
        public void onResult(Exception e, PortalRegions portalRegions, int requestId, boolean hasMore) {
            if (e != null) {
                RegionListController.this.listener.onRegionsFailed(e.getMessage());
            } else {
                RegionListController.this.listener.onRegionsLoaded(portalRegions, hasMore);
                RegionListController.this.regions = portalRegions;
                RegionListController.this.updateLoadMore(hasMore);
            }
            // These steps run after success and failure alike: the pull indicator closes and the
            // empty view is shown.
            RegionListController.this.finishRefresh();
            if (RegionListController.this.loadingView != null) {
                RegionListController.this.loadingView.setVisibility(View.GONE);
            }
            if (RegionListController.this.emptyView != null) {
                RegionListController.this.emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBegin() {
            RegionListController.this.listView.setLoadingData();
            if (RegionListController.this.emptyView != null) {
                RegionListController.this.emptyView.setVisibility(View.GONE);
            }
            if (RegionListController.this.loadingView != null) {
                RegionListController.this.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface RegionListListener {
        void onRegionsFailed(String errorMessage);

        void onRegionsLoaded(PortalRegions portalRegions, boolean hasMore);
    }

    public RegionListController(ZhiyueModel zhiyueModel, ZhiyueApplication app, LoadMoreListView listView, View emptyView, View loadingView, String appId, String location, RegionListListener listener) {
        this.zhiyueModel = zhiyueModel;
        this.app = app;
        this.listView = listView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.regionLoader = new AppTypeLoadTask(zhiyueModel, app);
        this.listener = listener;
        this.appId = appId;
        this.location = location;
        // The same flag goes to the refresh listener, so every pull reloads with the same location
        // choice as the first load.
        boolean refresh = app.getSettings().isLbsEnabled(app.getDeviceIdentifier());
        this.listView.setOnRefreshListener(new RegionRefreshListener2(this, refresh));
        this.listView.setOnScrollListener(new RegionListScrollListener(this));
        loadRegions(refresh);
    }

    /**
     * With no more data the list is marked finished; otherwise a new RegionLoadMoreListener is
     * installed after each result.
     */
    private void updateLoadMore(boolean hasMore) {
        if (!hasMore) {
            this.listView.setNoMoreData();
        } else {
            this.listView.setMore(new RegionLoadMoreListener(this));
        }
    }

    public void loadRegions(boolean refresh) {
        if (refresh) {
            this.regionLoader.loadRegions(this.appId, this.location, new RegionLoadResultCallback(), refresh);
        } else {
            this.regionLoader.loadRegions(this.appId, "", new RegionLoadResultCallback(), refresh);
        }
    }

    /**
     * Reports the list view's loading-more state; RegionRefreshListener2 skips a reload when it is
     * true.
     */
    final boolean isListEmpty() {
        return this.listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return this.listView.isRefreshing();
    }

    private void finishRefresh() {
        if (isRefreshing()) {
            this.listView.onRefreshComplete();
        }
    }

    final void destroy() {
        finishRefresh();
    }
}
