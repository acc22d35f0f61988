/*
 * Runnable that calls initAdapter on its JobHelperActivity when it runs, so creating the feed
 * adapter can be deferred.
 */
package com.dormevio.zhiyue.android.view.activity.job;

class InitAdapterRunnable implements Runnable {
    final JobHelperActivity activity;

    InitAdapterRunnable(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAdapter();
    }
}
