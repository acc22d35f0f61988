/*
 * Listener given to the user auth task on behalf of the splash screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.UserAuthTask;

/**
 * Result of reloading the signed-in user's API key and salt; a failure is only logged.
 */
class AuthCallback implements UserAuthTask.AuthListener {
    final SplashActivity activity;

    AuthCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(boolean success) {
        // Neither outcome calls back into the activity; only the failure case writes anything.
        if (!success)
            Logger.e("SplashActivity", "user auth reload failed");
    }
}
