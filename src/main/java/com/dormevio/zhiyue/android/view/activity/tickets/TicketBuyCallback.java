/*
 * Connects a TicketBuyer outcome to the ticket detail screen: success asks the activity for a
 * delayed reload, and failure restores the right-hand submit button.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * A bought ticket reloads the detail page; a failed purchase lets the user tap buy again.
 */
class TicketBuyCallback implements TicketBuyer.Callback {

    final TicketDetailsActivity activity;

    TicketBuyCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBought(String sellId) {
        activity.delayedRefresh();
    }

    @Override
    public void onBuyFailed(String message) {
        // The button is restored for every failure. A null message comes from TicketBuyer's
        // sign-in path, where no toast is shown.
        activity.submitButtonRight.setEnabled(true);
        activity.submitButtonRight.setBackgroundResource(R.drawable.btn_login__ios7);
        if (message != null) {
            ToastUtils.show(activity, message);
        }
    }
}
