/*
 * Retry after a failed report load always restarts from the first page through loadData(true),
 * never from the last offset.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * "Tap to retry" after a failed report load.
 */
class RetryListener implements LoadFailedHelper.RetryCallback {

    final MyTicketStatisticsActivity activity;

    RetryListener(MyTicketStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadData(true);
    }
}
