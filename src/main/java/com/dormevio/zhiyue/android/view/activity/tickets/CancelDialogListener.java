/*
 * Dismisses the clerk dialog on click; nothing entered in it is submitted.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the clerk dialog without submitting.
 */
class CancelDialogListener implements View.OnClickListener {

    final ClerkManagerActivity activity;
    final Dialog dialog;

    CancelDialogListener(ClerkManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the clerk list stays as it was.
        dialog.dismiss();
    }
}
