/*
 * Receives a share result from the share dispatcher and updates the detail screen: it adds one to
 * the article's share count when the article and stat exist, then shows any reward the message
 * carries.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareSuccessListener implements ShareDispatcher.PickerItemCallback {

    final VideoDetailActivity activity;

    ShareSuccessListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ActionMessage message) {
        if (activity.articleBvo != null && activity.articleBvo.getStat()!= null) {
            activity.articleBvo.getStat().setShares(activity.articleBvo.getStat().getShares() + 1);
            activity.updateShareCount();
        }
        // A null message still counts the share but shows no reward.
        if (message != null) {
            Reward reward = message.getReward();
            if (reward == null)
                return;

            User user = activity.zhiyueModel.getUser();
            // Anonymous users get the claim dialog and return; others, including a null user, get
            // the reward dialog with experience and points.
            if (user != null && user.isAnonymous()) {
                CuttDialogs.showShareRewardDialog(activity, "立即领取", reward.getExp(), reward.getScore());
                return;
            }

            new VipRewardDialog(activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
        }
    }
}
