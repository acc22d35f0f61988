/*
 * Leaves the splash ad screen for the main screen when the skip button is tapped; all routing is
 * in goToMainActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * The skip button of the Toutiao splash ad: goes on to the main screen.
 */
class SkipButtonListener implements View.OnClickListener {
    final SplashTTAdActivity activity;

    SkipButtonListener(SplashTTAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMainActivity();
    }
}
