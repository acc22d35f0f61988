/*
 * Passes the member ding dialog's answer back: when isAward is true, it calls doDing on the
 * parent's holder with the parent's memberDing flag and false; otherwise nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingResultListener implements MemberDingDialogFragment.DingCallback {
    final DingResponseCallback parentCallback;

    MemberDingResultListener(DingResponseCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onResult(boolean isAward) {
        if (isAward) {
            parentCallback.dialogHolder.doDing(parentCallback.memberDing, false);
        }
    }
}
