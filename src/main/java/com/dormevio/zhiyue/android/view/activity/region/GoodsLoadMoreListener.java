/*
 * Answers the list's load-more request by starting another load with loadData(false), unless a
 * load or a refresh is already running.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GoodsLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final SecondGoodsListActivity.GoodsListCallback owner;

    GoodsLoadMoreListener(SecondGoodsListActivity.GoodsListCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadMoreRequested() {
        // Returns true only when a load was started, and false when it was skipped because one was
        // already in progress.
        if (!owner.isLoading() && !owner.activity.isRefreshing()) {
            owner.activity.loadData(false);
            return true;
        } else
            return false;
    }

}
