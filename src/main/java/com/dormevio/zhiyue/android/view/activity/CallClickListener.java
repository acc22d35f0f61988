/*
 * Call button handler of the call dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Calls the number shown, or the one typed in when the number input is open.
 */
class CallClickListener implements View.OnClickListener {
    final CallDialog dialog;

    CallClickListener(CallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The open input row wins over the stored number, and that row's own view and progress bar
        // show the wait.
        if (dialog.inputTelLayout.getVisibility() == View.VISIBLE) {
            // Set before runCallTask because the call task reads pendingPhone from the dialog in
            // the background.
            dialog.pendingPhone = dialog.telEdit.getText().toString();
            dialog.runCallTask(dialog.callView, dialog.loadingBar2);
        } else {
            dialog.pendingPhone = dialog.phoneNum;
            dialog.runCallTask(dialog.callText, dialog.loadingBar);
        }
    }
}
