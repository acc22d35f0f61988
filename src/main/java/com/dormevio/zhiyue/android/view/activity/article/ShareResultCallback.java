/*
 * Handles the outcome of sharing the article from ArticleForumActivity. onShared picks a position
 * string and may track the action. It then reports the share through UserRefresher with the
 * article id, target, share text, share entry and area id, plus an ArticleShareCallback for the
 * reply. Failed and canceled shares are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager.ShareActionCallback;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.UserRefresher;

class ShareResultCallback implements ShareActionCallback {
    final ArticleForumActivity activity;

    ShareResultCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShared(ShareInfo article) {
        String resultType = article.getResultCode();
        // The position defaults to 1_3 and becomes 2_4 only when the share target is the string 4;
        // only the tracker call uses it.
        String position = "1_3";

        if ("4".equals(article.getTarget())) {
            position = "2_4";
        }

        // Success is reported only for SUCCESS_CODE; the share is still reported to
        // the user refresher either way.
        if (ActionTracker.ResultType.SUCCESS_CODE.equals(resultType))
            new ActionTracker().track(ActionTracker.ActionType.SHARE, ActionTracker.ResultType.SUCCESS,
                    position, ActionTracker.ReportAction.ARTICLE, "", activity.getArticleId(), "");

        new UserRefresher(activity.zhiyueModel).reportShare(
                article.getArticleId(), "",
                article.getTarget(), article.getShareText(),
                null, 1,
                activity.shareEntry, new ArticleShareCallback(this), activity.areaId);
    }

    @Override
    public void onFailed(ShareInfo article) {
    }

    @Override
    public void onCanceled(ShareInfo article) {
    }
}
