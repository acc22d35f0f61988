/*
 * Retry hook for the load-failed view, which reloads the tags and the list of the sent-resume
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * Tapping the load-failed view loads tags and list again.
 */
class SendedResumeReloadListener implements LoadFailedHelper.RetryCallback {
    final SendedResumeJobActivity activity;

    SendedResumeReloadListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadData(true);
    }
}
