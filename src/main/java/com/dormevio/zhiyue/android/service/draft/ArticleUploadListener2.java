/*
 * Reacts to ArticlePostTask lifecycle events for an ArticleDraftAction. On begin it marks the
 * stored draft with status 1, replaces the notification and broadcasts progress 1. On success it
 * removes the stored draft, copies the reward and item id into the action, then broadcasts result
 * 2 and notifies. On failure it saves or deletes the draft through handleResult, notifies,
 * broadcasts status 3 and stops the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;

class ArticleUploadListener2 implements ArticlePostTask.Listener {

    final ArticleDraftAction articleAction;
    final TougaoDraft draft;

    ArticleUploadListener2(ArticleDraftAction articleAction, TougaoDraft draft) {
        this.articleAction = articleAction;
        this.draft = draft;
    }

    @Override
    public void onBegin() {
        // The status is updated only when clipId is non-blank and the store already holds that
        // draft.
        if (articleAction.hasStoredDraft()) {
            articleAction.draftStore.updateStatus(1, articleAction.clipId);
        }
        // The notification with tag "10001" and id 10001 is cancelled before the in-progress
        // notification is shown.
        articleAction.notificationManager.cancel("10001", 10001);
        articleAction.showNotification(draft, 1, null);
        articleAction.sendProgressBroadcast("", 1);
    }

    @Override
    public void onSuccess(ActionMessage actionMessage) {
        if (articleAction.hasStoredDraft()) {
            articleAction.draftStore.delete(articleAction.clipId);
        }
        if (actionMessage instanceof TougaoActionMessage) {
            TougaoActionMessage.Data data = ((TougaoActionMessage) actionMessage).getData();
            // exp and score are overwritten only when the result carries a reward; otherwise they
            // stay null and are broadcast as empty strings.
            if (data != null && data.getReward() != null) {
                articleAction.exp = data.getReward().getExp();
                articleAction.score = data.getReward().getScore();
            }
        }
        // 更新文章数据
        if (actionMessage instanceof TougaoActionMessage) {
            TougaoActionMessage tougaoResult = (TougaoActionMessage) actionMessage;
            if (tougaoResult.data != null) {
                // This value becomes the message of the result broadcast. It stays null when the
                // result has no data.
                articleAction.articleId = tougaoResult.data.itemId;
            }
        }
        articleAction.sendResultBroadcast(2, articleAction.articleId);
        articleAction.showNotification(draft, 2, actionMessage.getExtra());
    }

    @Override
    public void onFailure(ActionMessage actionMessage) {
        // 6、本地保存
        articleAction.handleResult(actionMessage);
        articleAction.showNotification(draft, 3, null);
        // For a non-zero code, the failure message is broadcast through PostFailureRunnable on
        // uiHandler. For code 0, an empty status 3 broadcast is sent directly.
        if (actionMessage.getCode() != 0) {// 错误提示
            articleAction.uiHandler.post(new PostFailureRunnable(this, actionMessage));
        } else {
            articleAction.sendProgressBroadcast("", 3);
        }// 停止Service
        // The service is stopped on both branches.
        VideoDraftUploadService.stopService(articleAction.context);
    }

}
