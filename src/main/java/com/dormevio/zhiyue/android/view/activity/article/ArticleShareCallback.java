/*
 * Async callback for a share report request; it reaches the activity through the
 * ShareResultCallback that created it. A response counts as success only with no exception, a
 * non-null message and code 0. On success, the shareSNSManager entry for the article id is
 * cleared, the share count is raised by one and redrawn, and any reward in the message is shown in
 * a VipRewardDialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleShareCallback implements AsyncQueryTask.AsyncQueryCallback {
    final ShareResultCallback shareCallback;

    ArticleShareCallback(ShareResultCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int taskId) {
        onShareResult(ex, (ActionMessage) result, taskId);
    }

    public void onShareResult(Exception ex, ActionMessage result, int taskId) {
        if (ex == null && result != null && result.getCode() == 0) {
            // The share count is touched only when both the article and its stat exist. The reward
            // dialog below does not depend on this check.
            if (this.shareCallback.activity.article != null && this.shareCallback.activity.article.getStat() != null) {
                this.shareCallback.activity.shareSNSManager.clear(this.shareCallback.activity.article.getId());
                this.shareCallback.activity.article.getStat().setShareCount(this.shareCallback.activity.article.getStat().getShareCount() + 1);
                this.shareCallback.activity.updateShareCount();
            }
            if (result != null) {
                Reward reward = result.getReward();
                if (reward != null) {
                    new VipRewardDialog(this.shareCallback.activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+",
                            reward.getScore());
                }
            }
        }
    }
}
