package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;

/**
 * Closes the grid share dialog once the dispatcher reports a share is complete.
 */
final class ShareDismissListener implements ShareDispatcher.ShareCompleteCallback {
    final Dialog dialog;

    ShareDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
