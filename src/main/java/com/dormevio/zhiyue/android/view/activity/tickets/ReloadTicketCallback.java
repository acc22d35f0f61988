/*
 * Updates the ticket manager after a reload by copying the title and status into the activity's
 * fields and then into its views.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the reloaded ticket's title and sale state.
 */
class ReloadTicketCallback implements AsyncQueryTask.AsyncQueryCallback {

    final MyTicketManagerActivity activity;

    ReloadTicketCallback(MyTicketManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        VoTicket ticket = (VoTicket) result;
        // On failure it returns without a toast, so the previous values stay on screen.
        if (exception != null || ticket == null) {
            return;
        }
        activity.ticket = ticket;
        activity.ticketTitle = ticket.getTitle();
        activity.ticketStatus = ticket.getStatus();
        activity.ticketTitleText.setText(ticket.getTitle());
        // Status 1 turns the switch on and picks the allow-purchase label; any other value, 0 for
        // example, turns it off with the closed label.
        activity.ticketSwitch.setState(ticket.getStatus() == 1);
        activity.switchStatusText.setText(ticket.getStatus() == 1 ? "允许购买" : "关闭中");
    }
}
