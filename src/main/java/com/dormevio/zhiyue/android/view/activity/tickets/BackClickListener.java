/*
 * Closes the statistics activity when its back button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * Back button of the ticket report.
 */
class BackClickListener implements View.OnClickListener {

    final MyTicketStatisticsActivity activity;

    BackClickListener(MyTicketStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
