/*
 * Left-button click listener that dismisses its dialog and then hands the click to the optional
 * callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * The left button closes the dialog and calls back.
 */
class ImageLeftDismissListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    ImageLeftDismissListener(Dialog dialog, CuttDialogs.ClickCallback callback) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is always closed first, and a null callback leaves nothing else to do.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
