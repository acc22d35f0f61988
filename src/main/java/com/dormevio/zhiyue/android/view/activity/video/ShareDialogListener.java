/*
 * Reports a completed share to the server through UserRefresher, passing the article id, target,
 * share text, the activity's share entry and area id, with the reply going to a
 * ShareResultListener. Cancelled and failed shares are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.view.task.UserRefresher;

class ShareDialogListener implements ShareSNSManager.ShareActionCallback  {

    final VideoDetailActivity activity;

    ShareDialogListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShared(ShareInfo shareInfo) {
        UserRefresher userRefresher = new UserRefresher(activity.zhiyueModel);
        // ShareResultListener gets this object so it can reach the activity when the report
        // returns.
        userRefresher.reportShare(shareInfo.getArticleId(), "", shareInfo.getTarget(), shareInfo.getShareText(), null, 1, activity.shareEntry, new ShareResultListener(this), activity.areaId);
    }

    @Override
    public void onCanceled(ShareInfo shareInfo) {

    }
    @Override
    public void onFailed(ShareInfo shareInfo) {

    }

}
