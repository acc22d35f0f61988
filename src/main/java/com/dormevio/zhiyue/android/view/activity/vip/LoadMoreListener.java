/*
 * Load-more hook that asks the controller's shared loader for the next page of the current type.
 * It refuses when a load or a pull refresh is already running.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MessageTabController controller;

    LoadMoreListener(MessageTabController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMoreRequested() {
        boolean started = false;
        if (!this.controller.isBusy() && !this.controller.isRefreshing()) {
            this.controller.loader.loadMore(this.controller.userId, this.controller.type, this.controller.new LoadResultCallback(this.controller.type));
            started = true;
        }
        // Reports whether a load was actually started. It is false when the controller was busy or
        // refreshing.
        return started;
    }
}
