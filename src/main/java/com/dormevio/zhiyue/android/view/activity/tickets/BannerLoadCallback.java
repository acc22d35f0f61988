/*
 * Handles the result of a ticket reload, replacing the activity's ticket and redrawing the page
 * with setData.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the refreshed ticket; a failed refresh keeps what is shown.
 */
class BannerLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketDetailsActivity activity;

    BannerLoadCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // The ticket is replaced only on success with a non-null result, so an error keeps the old
        // ticket and no redraw happens.
        if (exception == null && result != null) {
            activity.ticket = (VoTicket) result;
            activity.setData();
        }
    }
}
