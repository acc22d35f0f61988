/*
 * Click handler for a cancel button: it dismisses the held dialog, then passes the clicked view to
 * the callback when one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button closes the dialog and calls back.
 */
class CancelButtonCallbackListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    CancelButtonCallbackListener(Dialog dialog, CuttDialogs.ClickCallback callback) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so the callback sees a dismissed dialog; with no callback the click
        // only closes it.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
