/*
 * Click handler for a delete or confirm button: it dismisses the dialog, then passes the clicked
 * view to the callback if one was supplied.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm (delete) button closes the dialog and calls back.
 */
class DeleteCallbackClickListener implements View.OnClickListener {
    final CuttDialogs.ClickCallback callback;
    final Dialog dialog;

    DeleteCallbackClickListener(CuttDialogs.ClickCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, and it is closed even when the callback is null.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
