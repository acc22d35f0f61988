/*
 * Opens the dialer with the ticket details activity's telephone number filled in; the user still
 * has to start the call.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the shop of the ticket.
 */
class PhoneClickListener implements View.OnClickListener {

    final TicketDetailsActivity activity;

    PhoneClickListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.ticket must be loaded before the click, or reading its telephone throws.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.ticket.getTelephone())));
    }
}
