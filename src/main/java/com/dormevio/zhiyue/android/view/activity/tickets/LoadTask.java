/*
 * Reads the statistics activity's static ticket id, status and offset, so every report load shares
 * one paging position.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of the ticket report for the current status: from the start when refresh is set,
 * else from the last offset.
 */
class LoadTask extends AsyncQueryTask<TicketReport> {

    final MyTicketStatisticsActivity activity;
    final boolean refresh;

    LoadTask(MyTicketStatisticsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void query(AsyncQueryTask<TicketReport>.QueryResult holder) throws Exception {
        if (refresh) {
            // The reset happens inside the query, just before the request, so a refresh asks for
            // the first page even if an earlier page moved the offset.
            MyTicketStatisticsActivity.offset = 0;
        }
        // The new offset is not stored here; LoadCallback writes it after the reply arrives.
        holder.result = activity.zhiyueModel.getTicketReport(MyTicketStatisticsActivity.ticketId,
                MyTicketStatisticsActivity.currentStatus, MyTicketStatisticsActivity.offset);
    }
}
