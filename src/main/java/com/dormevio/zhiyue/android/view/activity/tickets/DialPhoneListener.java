/*
 * Opens the dialer prefilled with the popup ticket's telephone number; ACTION_DIAL only fills the
 * number in and leaves the call to the user.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the shop of the ticket popup.
 */
class DialPhoneListener implements View.OnClickListener {

    final TicketPopupDetailsActivity activity;

    DialPhoneListener(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.ticket must be loaded before the click, because its telephone is read here.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.ticket.getTelephone())));
    }
}
