/*
 * Posted work for the splash screen that closes its login step.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * Marks the splash's load step as done; the main screen opens when the ad wait allows it.
 */
class EnterRunnable implements Runnable {
    final SplashActivity activity;

    EnterRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, so no step completes for a closing screen.
        if (!activity.isFinishing())
            activity.finishStep(activity.stepLogin);
    }
}
