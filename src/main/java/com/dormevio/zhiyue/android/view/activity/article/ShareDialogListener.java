/*
 * Reacts when a share is reported done. It logs a tracking event on success, then reports the
 * share to the server, and ShareCountCallback updates the count. Failure and cancel are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.UserRefresher;

class ShareDialogListener implements ShareSNSManager.ShareActionCallback {
    final ArticleQuestionAnswersActivity activity;

    ShareDialogListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(ShareInfo shareInfo) {
    }

    @Override
    public void onShared(ShareInfo shareInfo) {
        String resultCode = shareInfo.getResultCode();
        // The channel defaults to 1_3 and becomes 2_4 only when the target is "4".
        String channel = "1_3";
        if ("4".equals(shareInfo.getTarget())) {
            channel = "2_4";
        }
        if (ActionTracker.ResultType.SUCCESS_CODE.equals(resultCode)) {
            new ActionTracker().track(ActionTracker.ActionType.SHARE, ActionTracker.ResultType.SUCCESS, channel, ActionTracker.ReportAction.ARTICLE, "", this.activity.getArticleId(), "");
        }
        UserRefresher userRefresher = new UserRefresher(this.activity.zhiyueModel);
        String articleId = shareInfo.getArticleId();
        String target = shareInfo.getTarget();
        String shareText = shareInfo.getShareText();
        // The report is sent on every onShared call, even when the result code is not the success
        // code. The tracking event above fires only on success.
        userRefresher.reportShare(articleId, "", target, shareText, null, 1, this.activity.shareEntry, new ShareCountCallback(this));
    }

    @Override
    public void onCanceled(ShareInfo shareInfo) {
    }
}
