/*
 * Closes the share success dialog when a share reports completion.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;

class DismissOnCompleteListener implements ShareDispatcher.ShareCompleteCallback {
    final ShareSuccessDialog dialog;

    DismissOnCompleteListener(ShareSuccessDialog shareSuccessDialog) {
        this.dialog = shareSuccessDialog;
    }

    @Override
    public void onComplete() {
        this.dialog.dismiss();
    }
}
