/*
 * Relays a DingDialog's answer back into the ding flow: when isAward is true, it calls doDing on
 * the parent callback's holder with that callback's memberDing flag and false.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.DingDialog;

class DingDialogResultListener implements DingDialog.Callback {
    final DingResponseCallback parentCallback;

    DingDialogResultListener(DingResponseCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onResult(boolean isAward) {
        if (isAward) {
            parentCallback.dialogHolder.doDing(parentCallback.memberDing, false);
        }
    }
}
