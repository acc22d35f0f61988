/*
 * Opens the splash ad screen for result with request code 2, using the ad id from the root config,
 * unless the splash is already finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * Opens the Toutiao splash ad screen; its result (request 2) enters the main screen.
 */
class ToutiaoAdRunnable implements Runnable {
    final SplashActivityBase activity;

    ToutiaoAdRunnable(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing())
            SplashTTAdActivity.startForResult(activity, activity.app.getRootConfig().getToutiaoAdId(), 2);
    }
}
