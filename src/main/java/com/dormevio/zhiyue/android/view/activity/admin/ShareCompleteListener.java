/*
 * Share completion callback that closes the second-hand share popup once the dispatcher reports a
 * finished share.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;

class ShareCompleteListener implements ShareDispatcher.ShareCompleteCallback {
    final SecondHandSharePopup popup;

    ShareCompleteListener(SecondHandSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete() {
        popup.dismiss();
    }
}
