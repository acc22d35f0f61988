/*
 * Builds the shop's ticket check from the popup activity's current ticket and puts the model's
 * reply in the task's result holder, where ConfirmTicketCallback reads it.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The shop checks (uses up) the scanned ticket.
 */
class ConfirmTicketTask extends AsyncQueryTask<ActionMessage> {

    final TicketPopupDetailsActivity activity;

    ConfirmTicketTask(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        // The sell id is read from activity.ticket when the query runs, so the ticket must be
        // loaded by then; a null ticket throws here.
        holder.result = activity.zhiyueModel.confirmTicket(activity.ticket.getSellId());
    }
}
