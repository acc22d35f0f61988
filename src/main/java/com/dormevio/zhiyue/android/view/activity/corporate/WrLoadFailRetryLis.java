/*
 * Retry callback of the jobs page's load-failed view.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * Tapping the load-failed view loads the jobs again.
 */
class WrLoadFailRetryLis implements LoadFailedHelper.RetryCallback {
    final CorporateHomeJobsActivity activity;

    WrLoadFailRetryLis(CorporateHomeJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        // Passing true makes this a refresh, so the paging cursor starts over.
        activity.loadJobs(activity.userId, true);
    }
}
