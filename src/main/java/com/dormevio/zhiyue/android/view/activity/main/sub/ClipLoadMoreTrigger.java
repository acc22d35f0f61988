/*
 * Load-more listener of a column list that starts the next page through the controller's data
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of a column list was reached: the next page loads unless a load is running.
 */
class ClipLoadMoreTrigger implements LoadMoreListView.OnLoadMoreListener {
    final ClipListController controller;

    ClipLoadMoreTrigger(ClipListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMoreRequested() {
        // While a page or a refresh is in flight it returns false and starts nothing, so pages are
        // not requested twice. true means loadMore was called.
        if (controller.isLoadingMore() || controller.isRefreshing())
            return false;
        controller.dataCallback.loadMore();
        return true;
    }
}
