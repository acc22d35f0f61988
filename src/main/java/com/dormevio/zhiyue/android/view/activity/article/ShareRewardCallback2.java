/*
 * Handles a share result by tracking the share on the given channel, adding one to the local share
 * count, and showing a reward dialog when the server reply carries a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareRewardCallback2 implements ShareDispatcher.PickerItemCallback {
    final ArticleQuestionAnswersActivity activity;
    /**
     * Channel string that is passed through to the tracking event.
     */
    final String shareChannel;

    ShareRewardCallback2(ArticleQuestionAnswersActivity activity, String shareChannel) {
        this.activity = activity;
        this.shareChannel = shareChannel;
    }

    @Override
    public void onShareResult(ActionMessage message) {
        // Tracking runs before any check on message, so it fires for every result, including a
        // null one.
        new ActionTracker().track(ActionTracker.ActionType.SHARE, ActionTracker.ResultType.SUCCESS, this.shareChannel, ActionTracker.ReportAction.ARTICLE, "", this.activity.getArticleId(), "");
        if (!(this.activity.article == null || this.activity.article.getStat() == null)) {
            this.activity.article.getStat().setShareCount(this.activity.article.getStat().getShareCount() + 1);
        }
        if (message != null) {
            Reward reward = message.getReward();
            if (reward != null) {
                User user = this.activity.zhiyueModel.getUser();
                // A missing user or a non-anonymous user gets the VIP dialog with the experience
                // and points. Only an anonymous user gets the claim dialog with the same values.
                if (user == null || !user.isAnonymous()) {
                    new VipRewardDialog(this.activity, null).show("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
                    // Returns early so that the claim dialog below is skipped.
                    return;
                }
                CuttDialogs.showShareRewardDialog(this.activity, "立即领取", reward.getExp(), reward.getScore());
            }
        }
    }
}
