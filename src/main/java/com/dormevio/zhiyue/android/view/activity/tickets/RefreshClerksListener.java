/*
 * Pull-to-refresh on the clerk list calls loadClerks; LoadClerksCallback stops the refresh
 * indicator later, not this listener.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the clerks.
 */
class RefreshClerksListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ClerkManagerActivity activity;

    RefreshClerksListener(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadClerks();
    }
}
