/*
 * Background query that sends the status change for one ticket through the activity's zhiyueModel
 * and leaves the server's ActionMessage in the holder for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens (1) or closes (0) the sale of a ticket.
 */
class UpdateTicketStatusTask extends AsyncQueryTask<ActionMessage> {

    final MyTicketManagerActivity activity;
    /**
     * The id and status are fixed when the task is built, so the task sends them even if the
     * activity has moved on to another ticket.
     */
    final long ticketId;
    final int status;

    UpdateTicketStatusTask(MyTicketManagerActivity activity, long ticketId, int status) {
        this.activity = activity;
        this.ticketId = ticketId;
        this.status = status;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.updateTicketStatus(ticketId, status);
    }
}
