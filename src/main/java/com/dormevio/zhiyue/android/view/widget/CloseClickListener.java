/*
 * Click handler for the list dialog's close icon that dismisses the owning ClipSelectDialog
 * without touching its data.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ClipSelectDialog owner;

    CloseClickListener(ClipSelectDialog clipSelectDialog) {
        this.owner = clipSelectDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
