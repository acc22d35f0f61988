/*
 * Image click listener that dismisses its dialog and then passes the click on to the optional
 * confirm callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the image closes the dialog and confirms.
 */
class ImageConfirmClickListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    ImageConfirmClickListener(CuttDialogs.ClickCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback runs; without a callback the tap only closes
        // the dialog.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
