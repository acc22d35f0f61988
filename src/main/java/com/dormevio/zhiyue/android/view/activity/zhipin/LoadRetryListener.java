/*
 * Retry hook for the hot-job list's load-failure view; it restarts the load as a refresh, so the
 * rows are replaced rather than appended.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * Tapping the load-failed view loads the hot jobs again from the first page.
 */
class LoadRetryListener implements LoadFailedHelper.RetryCallback {
    final ZhipinHotJobActivity activity;

    LoadRetryListener(ZhipinHotJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadJobList(true);
    }
}
