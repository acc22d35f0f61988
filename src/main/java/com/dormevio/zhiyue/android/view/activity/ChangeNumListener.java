/*
 * Switches the call dialog into typed-number mode, the mode in which the call button reads telEdit
 * instead of the stored number.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Shows the number input in place of the call row, filled with the current number.
 */
class ChangeNumListener implements View.OnClickListener {
    final CallDialog dialog;

    ChangeNumListener(CallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callLayout.setVisibility(View.GONE);
        dialog.inputTelLayout.setVisibility(View.VISIBLE);
        // Pre-filled so the user edits the number rather than retyping it.
        dialog.telEdit.setText(dialog.phoneNum);
    }
}
