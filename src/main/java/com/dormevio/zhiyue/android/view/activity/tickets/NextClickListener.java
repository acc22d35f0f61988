/*
 * Forwards the click unchanged to handleNextClick; all the logic for this button lives in the
 * editor activity.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * "Next" (or "submit" on the last page) of the ticket editor.
 */
class NextClickListener implements View.OnClickListener {

    final TicketCreateActivity activity;

    NextClickListener(TicketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleNextClick();
    }
}
