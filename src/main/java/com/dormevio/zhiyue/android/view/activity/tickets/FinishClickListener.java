/*
 * Forwards the click to the ticket editor's own handleFinishClick, which decides what closing
 * means, instead of calling finish directly.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * Close button of the ticket editor.
 */
class FinishClickListener implements View.OnClickListener {

    final TicketCreateActivity activity;

    FinishClickListener(TicketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleFinishClick();
    }
}
