/*
 * Closes the given dialog on any touch of the view it is attached to; LocationPickerDialog sets it
 * on its root view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class DialogTouchDismissListener implements View.OnTouchListener {
    final LocationPickerDialog owner;
    final Dialog dialog;

    DialogTouchDismissListener(LocationPickerDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true, consuming the touch, only when it closed a showing dialog; otherwise the
        // event goes on unhandled.
        boolean dismiss = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dismiss = true;
        }
        return dismiss;
    }
}
