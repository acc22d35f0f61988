/*
 * Click handler that, when the dialog is cancelable, dismisses it and then runs the optional
 * callback with the clicked view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the backdrop closes a cancelable dialog and reports it as a cancel.
 */
class PreviewClickCallbackListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final boolean cancelable;
    final Dialog dialog;

    PreviewClickCallbackListener(CuttDialogs.ClickCallback callback, boolean cancelable, Dialog dialog) {
        this.callback = callback;
        this.cancelable = cancelable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For a non-cancelable dialog the tap does nothing: the dialog stays open and the callback
        // never runs.
        if (!cancelable) {
            return;
        }
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
