/*
 * Updates the popup after a purchase attempt through TicketBuyer's callback: hides the loading
 * view and either shows the bought ticket's QR code or reports the failure.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * A bought ticket shows its QR code in the popup; a failed purchase just ends the loading.
 */
class BuyTicketCallback implements TicketBuyer.Callback {

    final TicketPopupDetailsActivity activity;

    BuyTicketCallback(TicketPopupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBought(String sellId) {
        activity.loadingLayout.setVisibility(View.GONE);
        // sellId is stored before the QR code is generated, so the activity holds the id the code
        // encodes.
        activity.sellId = sellId;
        // The buy button is hidden so the same ticket cannot be bought again from this popup.
        activity.buyButton.setVisibility(View.GONE);
        activity.buySucceedText.setVisibility(View.VISIBLE);
        activity.qrCodeImage.setVisibility(View.VISIBLE);
        activity.generateQrCode(sellId);
    }

    @Override
    public void onBuyFailed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A null message hides the loading view without a toast. The buy button stays visible, so
        // the user can try again.
        if (message != null) {
            ToastUtils.show(activity, message);
        }
    }
}
