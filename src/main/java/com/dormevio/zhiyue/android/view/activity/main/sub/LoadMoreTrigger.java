/*
 * Footer load-more hook, installed when more data exists; it asks the presenter for the next page
 * only if no load-more, pull refresh or list load is running, and returns false when it refuses.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreTrigger implements LoadMoreListView.OnLoadMoreListener {
    final SecondHandViewController controller;

    LoadMoreTrigger(SecondHandViewController secondHandViewController) {
        this.controller = secondHandViewController;
    }

    @Override
    public boolean onLoadMoreRequested() {
        if (this.controller.refreshController.isLoadingMore() || this.controller.listView.isRefreshing() || this.controller.listView.isLoading()) {
            return false;
        }
        this.controller.presenter.loadMore();
        return true;
    }
}
