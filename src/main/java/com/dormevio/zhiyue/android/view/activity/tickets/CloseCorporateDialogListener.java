/*
 * Dismisses the shop authentication dialog on click; nothing entered in it is submitted.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the shop authentication dialog without submitting.
 */
class CloseCorporateDialogListener implements View.OnClickListener {

    final MyTicketManagerActivity activity;
    final Dialog dialog;

    CloseCorporateDialogListener(MyTicketManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the activity behind it stays open.
        dialog.dismiss();
    }
}
