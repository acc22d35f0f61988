/*
 * Starts a non-refresh report load whenever the list asks for more, and returns true every time,
 * whether or not more data exists.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of the report list loads its next page.
 */
class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final MyTicketStatisticsActivity activity;

    LoadMoreListener(MyTicketStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMoreRequested() {
        // Passing false keeps the stored offset, so the next page follows the current one.
        activity.loadData(false);
        return true;
    }
}
