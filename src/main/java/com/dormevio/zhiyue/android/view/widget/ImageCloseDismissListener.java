/*
 * Close-icon click listener that dismisses its dialog and then passes the click on to the optional
 * callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * The close icon closes the dialog and reports a cancel.
 */
class ImageCloseDismissListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    ImageCloseDismissListener(Dialog dialog, CuttDialogs.ClickCallback callback) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the callback runs with it already closed; a null
        // callback only closes it.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
