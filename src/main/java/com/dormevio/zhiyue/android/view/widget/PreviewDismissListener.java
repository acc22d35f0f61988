/*
 * Click handler that holds one dialog and dismisses it on any click of the view it is set on.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the backdrop closes the dialog.
 */
class PreviewDismissListener implements View.OnClickListener {
    final Dialog dialog;

    PreviewDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
