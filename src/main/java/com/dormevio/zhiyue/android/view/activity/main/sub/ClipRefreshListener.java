/*
 * Pull-to-refresh listener of a column list that hands the pull to the controller's data callback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on a column list reloads its first page from the server.
 */
class ClipRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ClipListController controller;

    ClipRefreshListener(ClipListController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The call passes false as its only argument, and the list is not touched here.
        controller.dataCallback.loadFeed(false);
    }
}
