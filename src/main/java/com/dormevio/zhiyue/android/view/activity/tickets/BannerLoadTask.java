/*
 * Fetches the activity's ticket again through its model; the task's callback receives the result.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the ticket again to refresh the detail page and its banners.
 */
class BannerLoadTask extends AsyncQueryTask<VoTicket> {

    final TicketDetailsActivity activity;

    BannerLoadTask(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<VoTicket>.QueryResult holder) throws Exception {
        // The model and ticketId are read when the query runs, not when the task is built.
        holder.result = activity.zhiyueModel.getTicket(activity.ticketId);
    }
}
