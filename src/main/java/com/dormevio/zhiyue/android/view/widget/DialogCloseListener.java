/*
 * Keeps a single dialog and closes it whenever the view it listens to is clicked; no callback
 * follows.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click.
 */
class DialogCloseListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
