/*
 * Turns a loaded report page into list rows for the statistics activity and keeps the shared
 * static paging offset current for the next LoadTask.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows a loaded report page: a refresh starts the list again; paging goes on while the server
 * gives a next offset.
 */
class LoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTicketStatisticsActivity activity;
    final boolean refresh;

    LoadCallback(MyTicketStatisticsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
        // Hides the failure view before each load, so an earlier error does not stay on screen
        // during the new request.
        activity.loadFailedHelper.setState(View.GONE, false);
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // The refresh indicator stops whatever the outcome, before the failure branch returns.
        activity.stopRefresh();
        TicketReport report = (TicketReport) result;
        if (exception != null || report == null) {
            activity.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        // Rows are cleared only after a good reply, so a failed refresh keeps the old rows.
        if (refresh) {
            activity.adapter.clear();
        }
        activity.showReport(report);
        // Stored in the static field that LoadTask reads, so the next non-refresh load goes on
        // from here.
        MyTicketStatisticsActivity.offset = report.getOffset();
        if (activity.adapter.getCount() == 0) {
            activity.showNoData("暂无数据");
        }
        // An offset of 0 marks the last page. For example, offset 20 keeps paging on and offset 0
        // stops it.
        activity.setHasMore(report.getOffset() > 0);
    }
}
