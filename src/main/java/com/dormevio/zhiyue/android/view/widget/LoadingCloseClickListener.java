/*
 * Click listener that only dismisses the dialog it was given, with no callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click.
 */
class LoadingCloseClickListener implements View.OnClickListener {
    final Dialog dialog;

    LoadingCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
