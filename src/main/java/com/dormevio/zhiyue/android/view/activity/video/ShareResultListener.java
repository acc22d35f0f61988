/*
 * Handles the server reply to a share report. On a zero code it clears the share manager's record
 * for the article, adds one to the share count and refreshes its display, then shows any reward: a
 * claim dialog for anonymous users, otherwise a reward dialog with experience and points.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipRewardDialog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ShareResultListener implements AsyncQueryTask.AsyncQueryCallback  {

    final ShareDialogListener parent;

    ShareResultListener(ShareDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception exception, Object result, int total) {
        // The untyped result is cast to ActionMessage, so the report must deliver that type or
        // this throws ClassCastException.
        handleShareResult(exception, (ActionMessage) result, total);
    }

    @Override
    public void onBegin() {

    }
    public void handleShareResult(Exception exception, ActionMessage t, int total) {
        if (exception == null && t != null && t.getCode() == 0) {
            // The count update needs both the article and its stat; without them the reward step
            // still runs.
            if (parent.activity.articleBvo != null && parent.activity.articleBvo.getStat()!= null) {
                parent.activity.shareSNSManager.clear(parent.activity.articleBvo.getId());
                parent.activity.articleBvo.getStat().setShares(parent.activity.articleBvo.getStat().getShares() + 1);
                parent.activity.updateShareCount();
            }
            if (t != null) {
                Reward reward = t.getReward();
                // A reply without a reward ends handling after the count update.
                if (reward == null)
                    return;

                User user = parent.activity.zhiyueModel.getUser();
                if (user != null && user.isAnonymous()) {
                    CuttDialogs.showShareRewardDialog(parent.activity, "立即领取", reward.getExp(), reward.getScore());
                    return;
                }

                new VipRewardDialog(parent.activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            }
        }
    }
}
