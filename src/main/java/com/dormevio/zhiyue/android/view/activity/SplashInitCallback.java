/*
 * Listens to the app's init manager and starts the splash's main flow when initialization
 * completes; start and progress events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.AppInitManager;

/**
 * Waits for the app's startup initialization when the permissions were done first, then starts
 * the splash's main flow once.
 */
class SplashInitCallback implements AppInitManager.AppInitCallback {
    final SplashActivityBase activity;

    SplashInitCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float percent) {
    }

    @Override
    public void onDone() {
        // Unregisters first, so the manager cannot call this instance again and startMainFlow runs
        // at most once. A finishing activity skips the call.
        AppInitManager.getInstance().removeCallback(this);
        if (!activity.isFinishing())
            activity.startMainFlow();
    }
}
