/*
 * Calls finish on the ticket-manager activity at once when clicked, with no result set and no
 * confirmation step.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * Close button of the ticket manager.
 */
class FinishClickListener3 implements View.OnClickListener {

    final MyTicketManagerActivity activity;

    FinishClickListener3(MyTicketManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
