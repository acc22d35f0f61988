/*
 * Handles a finished share from the share picker: it raises the article's share count and calls
 * shareArticle when stats exist, then, if the response carries a reward, shows the share reward
 * dialog to anonymous users or the VIP reward dialog to others.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareResultCallback implements ShareDispatcher.PickerItemCallback {
    final VideoListShowActivity activity;

    ShareResultCallback(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ActionMessage message) {
        if (activity.articleBvo != null && activity.articleBvo.getStat() != null) {
            // For example 3 shares become 4; the count and shareArticle are both skipped when
            // articleBvo or its stat is null.
            activity.articleBvo.getStat().setShares(1 + activity.articleBvo.getStat().getShares());
            activity.shareArticle();
        }

        if (message != null) {
            Reward reward = message.getReward();
            if (reward != null) {
                User user = activity.zhiyueModel.getUser();
                // A null user falls to the else branch and gets the VIP dialog.
                if (user != null && user.isAnonymous()) {
                    CuttDialogs.showShareRewardDialog(activity, "立即领取", reward.getExp(), reward.getScore());
                } else {
                    (new VipRewardDialog(activity, null)).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
                }
            }
        }

    }
}
