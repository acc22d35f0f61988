/*
 * Calls loadData(true), which makes LoadTask reset the shared offset to 0; LoadCallback then
 * clears the rows and stops the refresh indicator.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the report from its first page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyTicketStatisticsActivity activity;

    RefreshListener(MyTicketStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }
}
