/*
 * Fetches the ticket by the manager activity's ticketId and leaves it in the holder for
 * ReloadTicketCallback; LoadTicketTask uses the same model call.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the managed ticket again after it was edited.
 */
class ReloadTicketTask extends AsyncQueryTask<VoTicket> {

    final MyTicketManagerActivity activity;

    ReloadTicketTask(MyTicketManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<VoTicket>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.getTicket(activity.ticketId);
    }
}
