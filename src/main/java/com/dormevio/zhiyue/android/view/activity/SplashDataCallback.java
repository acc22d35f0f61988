/*
 * Receives the AppResource loaded by SplashDataTask and passes it to the splash activity, which
 * fetches its image.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;

/**
 * Hands the loaded app resources to the splash, which fetches their splash image.
 */
class SplashDataCallback {
    final SplashActivity activity;

    SplashDataCallback(SplashActivity activity) {
        this.activity = activity;
    }

    void onLoaded(AppResource resource) {
        // Skipped once the activity is finishing, because the result can arrive after the splash
        // has been left.
        if (!activity.isFinishing())
            activity.loadSplashImage(resource);
    }
}
