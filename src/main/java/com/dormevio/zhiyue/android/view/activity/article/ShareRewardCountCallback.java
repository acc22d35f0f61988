/*
 * Handles a share result by showing a reward dialog when the reply carries a reward, then adding
 * one to the local share count. Unlike ShareRewardCallback2, it sends no tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareRewardCountCallback implements ShareDispatcher.PickerItemCallback {
    final ArticleQuestionAnswersActivity activity;

    ShareRewardCountCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ActionMessage message) {
        if (message != null) {
            Reward reward = message.getReward();
            if (reward != null) {
                User user = this.activity.zhiyueModel.getUser();
                // A missing or non-anonymous user sees the VIP dialog. An anonymous user gets the
                // claim dialog with the same experience and score.
                if (user == null || !user.isAnonymous()) {
                    new VipRewardDialog(this.activity, null).show("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
                } else {
                    CuttDialogs.showShareRewardDialog(this.activity, "立即领取", reward.getExp(), reward.getScore());
                }
            }
        }
        // The count increase runs after the dialog branch and does not depend on message, so a
        // null reply still raises the count by one.
        if (this.activity.article != null && this.activity.article.getStat() != null) {
            this.activity.article.getStat().setShareCount(this.activity.article.getStat().getShareCount() + 1);
        }
    }
}
