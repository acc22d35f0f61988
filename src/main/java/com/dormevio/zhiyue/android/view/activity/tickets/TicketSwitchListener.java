/*
 * Turns the sale switch's two states into calls of the activity's updateTicketStatus, with 1 for
 * on and 0 for off. activity.ticketId is read at each toggle, so the call follows the ticket
 * currently held by the activity.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

/**
 * The sale switch of the ticket: on allows buying (status 1), off closes it (status 0).
 */
class TicketSwitchListener implements SwitchView.OnStateChangedListener {

    final MyTicketManagerActivity activity;

    TicketSwitchListener(MyTicketManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        activity.updateTicketStatus(activity.ticketId, 1);
    }

    @Override
    public void toggleToOff() {
        activity.updateTicketStatus(activity.ticketId, 0);
    }
}
