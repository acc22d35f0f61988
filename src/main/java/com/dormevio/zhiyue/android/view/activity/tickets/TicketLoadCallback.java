/*
 * Drives the detail screen's load state for a ticket query. onBegin shows loadFailedHelper in its
 * loading form, and handle either shows the failure view or hides it, stores the ticket on the
 * activity and redraws the page.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fills the detail page with the loaded ticket, or shows the retry view.
 */
class TicketLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final TicketDetailsActivity activity;

    TicketLoadCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.loadFailedHelper.setState(View.VISIBLE, true);
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        VoTicket ticket = (VoTicket) result;
        // An exception and a null ticket both show the failure view, and any ticket already stored
        // on the activity is kept.
        if (exception != null || ticket == null) {
            activity.loadFailedHelper.setState(View.VISIBLE, false);
            return;
        }
        activity.loadFailedHelper.setState(View.GONE, false);
        // The ticket is stored on the activity before setData and updateShareButton run.
        activity.ticket = ticket;
        activity.setData();
        activity.updateShareButton();
    }
}
