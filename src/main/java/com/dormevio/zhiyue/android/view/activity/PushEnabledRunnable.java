/*
 * Sets the application's notify-enabled flag to true when run.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Posted on the main thread once Umeng push is enabled: marks push as active for the app.
 */
class PushEnabledRunnable implements Runnable {
    final SplashActivity.PushCallback callback;

    PushEnabledRunnable(SplashActivity.PushCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The application instance is checked first, so a run with no instance does nothing.
        if (ZhiyueApplication.getInstance() != null)
            ZhiyueApplication.getInstance().setNotifyEnabled(true);
    }
}
