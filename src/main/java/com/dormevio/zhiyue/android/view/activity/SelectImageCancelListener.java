/*
 * Cancel listener that SelectImageAction attaches to its picker sheet; it keeps a reference to
 * that action, and its onCancel does nothing with the dismissed dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

class SelectImageCancelListener implements DialogInterface.OnCancelListener {

    final SelectImageAction owner;

    SelectImageCancelListener(SelectImageAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
