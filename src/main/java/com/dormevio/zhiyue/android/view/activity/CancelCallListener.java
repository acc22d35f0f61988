/*
 * Cancel button of the call dialog; it only dismisses, so no call task starts and no number is
 * saved.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Closes the call dialog without calling.
 */
class CancelCallListener implements View.OnClickListener {
    final CallDialog dialog;

    CancelCallListener(CallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
