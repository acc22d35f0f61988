/*
 * Single-button click listener that dismisses its dialog and then passes the click on to the
 * optional callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * The single button closes the dialog and confirms.
 */
class ImageSingleCallbackListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    ImageSingleCallbackListener(CuttDialogs.ClickCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback runs; a null callback only closes it.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
