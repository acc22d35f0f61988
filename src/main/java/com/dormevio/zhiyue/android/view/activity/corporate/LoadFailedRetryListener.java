/*
 * Each retry calls the activity's loadCorporateProfile, restarting the profile load from the
 * load-failed view.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;

/**
 * Tapping the load-failed view loads the company page again.
 */
class LoadFailedRetryListener implements LoadFailedHelper.RetryCallback {
    final CorporateHomeActivity activity;

    LoadFailedRetryListener(CorporateHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadCorporateProfile();
    }
}
