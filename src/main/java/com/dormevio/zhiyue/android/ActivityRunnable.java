/*
 * Runnable that, when run, registers the given activity as the current home activity with
 * HomeActivityHolder, unless that activity is already finishing.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.HomeActivityHolder;

/**
 * Posted by ZhiyueApplication.postDelayedActivity: makes the main screen the current home activity
 * once it has been laid out.
 */
class ActivityRunnable implements Runnable {
    final ZhiyueApplication application;
    final Activity activity;

    ActivityRunnable(ZhiyueApplication application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finishing activity is skipped so the holder is never pointed at a screen that is being
        // torn down.
        if (!activity.isFinishing())
            HomeActivityHolder.getInstance().setCurrentActivity(activity);
    }
}
