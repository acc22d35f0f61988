/*
 * Shows the post failure toast when run from the UI handler, preferring the server message and
 * falling back to a fixed retry prompt when it is empty.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class PostErrorToast implements Runnable {
    final ArticleUploadListener owner;
    final ActionMessage result;

    PostErrorToast(ArticleUploadListener owner, ActionMessage result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(result.getMessage())) {
            // owner.owner is the uploader whose context shows the toast.
            ToastUtils.show(owner.owner.context, result.getMessage(), Gravity.CENTER, 0, 0);
        } else {
            ToastUtils.show(owner.owner.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
        }
    }
}
