package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.DingResultDialog;

/**
 * Same as MemberDingResultListener, but for the non-member ding dialog.
 */
class DingDialogResultListener implements DingResultDialog.ConfirmListener {
    final DingResponseCallback parentCallback;

    DingDialogResultListener(DingResponseCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onConfirmed(boolean isAward) {
        if (isAward) {
            parentCallback.dialogHolder.performDing(parentCallback.memberDing, false);
        }
    }
}
