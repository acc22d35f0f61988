/*
 * Handles the pull-to-refresh gesture on the goods list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SecondGoodsListActivity activity;

    GoodsListRefreshListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While a load is already running, no second load starts, and the indicator is stopped so
        // it does not keep spinning.
        if (!activity.listController.isLoading()) {
            activity.loadData(true);
        } else {
            activity.stopRefresh();
        }
    }
}
