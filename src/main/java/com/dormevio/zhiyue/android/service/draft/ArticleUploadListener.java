/*
 * Reacts to the phases of an ArticlePostTask for one draft. It marks the stored draft as sending,
 * drives the status-bar notification through its sending, success and failure states, and on
 * failure persists or drops the draft, posts an error toast and stops the upload service.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

class ArticleUploadListener implements ArticlePostTask.Listener {
    final ArticleDraftUploader owner;
    final TougaoDraft draft;

    ArticleUploadListener(ArticleDraftUploader owner, TougaoDraft draft) {
        this.owner = owner;
        this.draft = draft;
    }

    @Override
    public void onBegin() {
        if (owner.hasClip()) {
            // Status 1 marks the stored draft as in progress; hasClip skips drafts never saved.
            owner.draftStore.updateStatus(1, owner.clipId);
        }
        // Same tag and id as showNotification, so an earlier notification from this flow is
        // cleared before the sending one appears.
        owner.notificationManager.cancel("10001", 10001);
        owner.showNotification(draft, 1, null);
    }

    @Override
    public void onSuccess(ActionMessage result) {
        if (owner.hasClip()) {
            owner.draftStore.delete(owner.clipId);
        }
        // The result's extra is passed as postId; "1" selects the waiting-for-review text.
        owner.showNotification(draft, 2,
                result.getExtra());
    }

    @Override
    public void onFailure(ActionMessage result) {
        owner.onPostResult(result);
        owner.showNotification(draft, 3, null);
        if (result.getCode() != 0) {
            // Posted to uiHandler so the toast runs on the thread that owns it.
            owner.uiHandler.post(new PostErrorToast(this, result));
        }
        VideoDraftUploadService.stopService(owner.context);
    }
}
