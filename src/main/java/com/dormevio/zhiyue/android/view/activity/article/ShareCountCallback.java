/*
 * Handles the result of the share report sent by ShareDialogListener. On success it clears the
 * share manager's entry for the article and adds one to the local share count.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ShareCountCallback implements AsyncQueryTask.AsyncQueryCallback {
    final ShareDialogListener owner;

    ShareCountCallback(ShareDialogListener shareDialogListener) {
        this.owner = shareDialogListener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object obj, int i) {
        handleShareResult(e, (ActionMessage) obj, i);
    }

    public void handleShareResult(Exception e, ActionMessage message, int i) {
        // Every condition must hold: no exception, a non-null message with code 0, and a loaded
        // article with stats. If any fails, nothing changes.
        if (e == null && message != null && message.getCode() == 0 && this.owner.activity.article != null && this.owner.activity.article.getStat() != null) {
            this.owner.activity.shareSNSManager.clear(this.owner.activity.article.getId());
            this.owner.activity.article.getStat().setShareCount(this.owner.activity.article.getStat().getShareCount() + 1);
        }
    }
}
