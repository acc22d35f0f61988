/*
 * Runs one poll step by calling the activity's queryTicketSell with the sell id fixed at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

/**
 * One scheduled query of a bought ticket's state.
 */
class QueryTicketSellRunnable implements Runnable {

    final TicketPopupDetailsActivity activity;
    final String sellId;

    QueryTicketSellRunnable(TicketPopupDetailsActivity activity, String sellId) {
        this.activity = activity;
        this.sellId = sellId;
    }

    @Override
    public void run() {
        activity.queryTicketSell(sellId);
    }
}
