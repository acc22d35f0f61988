/*
 * Click listener that dismisses the column collection window.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

/**
 * Close button of the column collection window.
 */
class CloseClickListener implements View.OnClickListener {
    final FixCollectionDialog dialog;

    CloseClickListener(FixCollectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
