/*
 * Click handler that dismisses the one dialog it was built with, whatever view is clicked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click.
 */
class ShareRewardCloseClickListener implements View.OnClickListener {
    final Dialog dialog;

    ShareRewardCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
