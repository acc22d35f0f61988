/*
 * Continues the splash screen's default flow once the app type task reports its region.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;

/**
 * The region app's type and region are known: the splash goes on with its default flow.
 */
class AppTypeCallback implements AppTypeLoadTask.AppTypeListener {
    final SplashActivity activity;

    AppTypeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(PortalRegion region) {
        // The region itself is not passed on, and a finishing splash does nothing.
        if (!activity.isFinishing())
            activity.initDefaultFlow();
    }
}
