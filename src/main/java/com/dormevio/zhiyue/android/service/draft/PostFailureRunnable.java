/*
 * Runs on the UI handler to broadcast a failed post's message as progress status 3 for the owning
 * action's clipId.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class PostFailureRunnable implements Runnable {

    final ArticleUploadListener2 uploadListener;
    final ActionMessage actionMessage;

    PostFailureRunnable(ArticleUploadListener2 uploadListener, ActionMessage actionMessage) {
        this.uploadListener = uploadListener;
        this.actionMessage = actionMessage;
    }

    @Override
    public void run() {
        uploadListener.articleAction.sendProgressBroadcast(actionMessage.getMessage(), 3);
    }

}
