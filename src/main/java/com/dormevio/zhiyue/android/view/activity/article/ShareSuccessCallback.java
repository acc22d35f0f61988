/*
 * Share picker callback bound to one share target. It first logs a SHARE/SUCCESS tracking event
 * with that target and the article id. It then marks the share, raises the share count and shows
 * any reward, in the same way as ShareRewardCallback. Nothing in the incoming message is checked
 * before the share is counted.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareSuccessCallback implements ShareDispatcher.PickerItemCallback {
    final ArticleForumActivity activity;
    final String shareTarget;

    ShareSuccessCallback(ArticleForumActivity articleForumActivity, String shareTarget) {
        this.activity = articleForumActivity;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onShareResult(ActionMessage message) {
        // The event is logged before the null checks, so it is recorded even when the article or
        // its stat is missing.
        new ActionTracker().track(ActionTracker.ActionType.SHARE, ActionTracker.ResultType.SUCCESS, this.shareTarget, ActionTracker.ReportAction.ARTICLE_SHARE, "", this.activity.getArticleId(), "");
        // The count changes only when both the article and its stat are non-null; for example, 7
        // becomes 8 and updateShareCount redraws it.
        if (this.activity.article != null && this.activity.article.getStat() != null) {
            this.activity.markShared();
            this.activity.article.getStat().setShareCount(this.activity.article.getStat().getShareCount() + 1);
            this.activity.updateShareCount();
        }
        if (message != null) {
            Reward reward = message.getReward();
            if (reward != null) {
                User user = this.activity.zhiyueModel.getUser();
                // Anonymous users get the share reward dialog with its claim button label.
                // Everyone else, including the case of a null user, gets the VipRewardDialog with
                // experience and points lines.
                if (user == null || !user.isAnonymous()) {
                    new VipRewardDialog(this.activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+",
                            reward.getScore());
                } else {
                    CuttDialogs.showShareRewardDialog(this.activity, "立即领取", reward.getExp(), reward.getScore());
                }
            }
        }
    }
}
