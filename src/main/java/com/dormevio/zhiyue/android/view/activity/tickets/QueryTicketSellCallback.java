/*
 * Forms a polling loop with QueryTicketSellRunnable and QueryTicketSellTask: each reply either
 * ends the loop by showing the ticket or asks the activity to schedule the next query.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * While the shown ticket is still unused (buy status 1) another query is scheduled; once the shop
 * has checked it the popup shows the new state.
 */
class QueryTicketSellCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketPopupDetailsActivity activity;
    final String sellId;

    QueryTicketSellCallback(TicketPopupDetailsActivity activity, String sellId) {
        this.activity = activity;
        this.sellId = sellId;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Counted on every reply, failed or not, so the activity can see how many queries have
        // run.
        activity.ticketQuerySellCount++;
        VoTicket ticket = (VoTicket) result;
        if (exception == null && ticket != null && ticket.getBuyStatus() != 1) {
            activity.ticket = ticket;
            activity.setData();
        } else {
            // Errors and null replies also reschedule, so polling goes on until the ticket leaves
            // status 1. Status 2, for example, ends it.
            activity.scheduleQueryTicketSell(sellId);
        }
    }
}
