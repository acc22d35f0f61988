/*
 * Share completion callback for the list share dialog; it closes that dialog when ShareDispatcher
 * calls onComplete.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;

final class ShareListDismissListener implements ShareDispatcher.ShareCompleteCallback {
    final Dialog dialog;

    ShareListDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
