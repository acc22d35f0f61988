/*
 * Reloads the liked SP list from its first page when the user pulls to refresh.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the liked SP list reloads it from the first page.
 */
class CollectedSpRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyCollectedSpFragment fragment;

    CollectedSpRefreshListener(MyCollectedSpFragment owner) {
        fragment = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Its result arrives through CollectedSpRefreshCallback.
        fragment.refreshData();
    }
}
