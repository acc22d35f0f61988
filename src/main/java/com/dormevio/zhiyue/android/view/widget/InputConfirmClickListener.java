/*
 * Confirm-button listener that dismisses the input dialog and hands the field's text to the
 * optional InputConfirmCallback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * The confirm button closes the input dialog and hands the typed text on.
 */
class InputConfirmClickListener implements View.OnClickListener {
    final EditText input;
    final CuttDialogs.InputConfirmCallback callback;
    final Dialog dialog;

    InputConfirmClickListener(EditText input, CuttDialogs.InputConfirmCallback callback, Dialog dialog) {
        this.input = input;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            // The text is passed as typed, untrimmed, and an empty field gives an empty string; a
            // null callback only closes the dialog.
            callback.onInputConfirmed(v, input.getText().toString());
        }
    }
}
