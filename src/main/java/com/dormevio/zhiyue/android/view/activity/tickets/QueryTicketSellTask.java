/*
 * Performs one poll of the ticket's sale state through the model, keyed by the sell id rather than
 * the ticket id, and leaves the ticket in the holder for QueryTicketSellCallback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the server how a bought ticket stands, by its sell id.
 */
class QueryTicketSellTask extends AsyncQueryTask<VoTicket> {

    final TicketPopupDetailsActivity activity;
    final String sellId;

    QueryTicketSellTask(TicketPopupDetailsActivity activity, String sellId) {
        this.activity = activity;
        this.sellId = sellId;
    }

    @Override
    protected void query(AsyncQueryTask<VoTicket>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.queryTicketSell(sellId);
    }
}
