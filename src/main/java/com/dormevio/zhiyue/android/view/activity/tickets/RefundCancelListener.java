/*
 * Its onClick is empty, so choosing cancel sends no request and leaves the ticket page as it is;
 * the stored activity is never read.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * The refund is not wanted after all: nothing changes.
 */
class RefundCancelListener implements CuttDialogs.ClickCallback {

    final TicketDetailsActivity activity;

    RefundCancelListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
