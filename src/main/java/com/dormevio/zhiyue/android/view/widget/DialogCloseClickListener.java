/*
 * Holds one dialog and dismisses it on any click of the view it is set on, with no callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click.
 */
class DialogCloseClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
