/*
 * Fetches the ticket for the popup activity's ticketId, read when the query runs, and leaves it in
 * the holder for LoadTicketCallback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the ticket of the popup by its id.
 */
class LoadTicketTask extends AsyncQueryTask<VoTicket> {

    final TicketPopupDetailsActivity activity;

    LoadTicketTask(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<VoTicket>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.getTicket(activity.ticketId);
    }
}
