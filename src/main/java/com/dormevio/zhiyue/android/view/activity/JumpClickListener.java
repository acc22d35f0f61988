/*
 * Forwards a click on the splash ad's countdown button to SplashAdActivity.jumpAd with the clicked
 * view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * The countdown button of the splash ad: skips the rest of the ad.
 */
class JumpClickListener implements View.OnClickListener {
    final SplashAdActivity activity;

    JumpClickListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.jumpAd(v);
    }
}
