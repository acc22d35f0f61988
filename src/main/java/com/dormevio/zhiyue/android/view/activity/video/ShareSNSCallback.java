/*
 * Share callback for the video list. Only a completed share is reported, through a UserRefresher
 * built on the activity's model, with the activity's share entry and area id.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager.ShareActionCallback;
import com.dormevio.zhiyue.android.view.task.UserRefresher;

/**
 * A share of a video went through: it is reported to the server for the user's stats.
 */
class ShareSNSCallback implements ShareActionCallback {
    final VideoListShowActivity activity;

    ShareSNSCallback(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShared(ShareInfo info) {
        new UserRefresher(activity.zhiyueModel).reportShare(info.getArticleId(), "", info.getTarget(), info.getShareText(),
                null, 1, activity.shareEntry, null, activity.areaId);
    }

    @Override
    public void onFailed(ShareInfo info) {
    }

    @Override
    public void onCanceled(ShareInfo info) {
    }
}
