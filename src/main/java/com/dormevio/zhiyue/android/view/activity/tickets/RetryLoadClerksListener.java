/*
 * Retry after a failed clerk load calls loadClerks again; LoadClerksCallback hides the failure
 * view when that load begins.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * "Tap to retry" after a failed clerk load.
 */
class RetryLoadClerksListener implements LoadFailedHelper.RetryCallback {

    final ClerkManagerActivity activity;

    RetryLoadClerksListener(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadClerks();
    }
}
