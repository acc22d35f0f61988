/*
 * Handles the outcome of the splash ad request. An error or a timeout routes straight to the main
 * screen, and a loaded ad has its view added into the splash_container layout.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dormevio.zhiyue.android.R;

/**
 * Answer to the Toutiao splash ad request: a loaded ad is shown, an error or timeout goes on to
 * the main screen.
 */
class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashTTAdActivity activity;

    SplashAdLoadListener(SplashTTAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are not used; every failure leads to the same exit.
        activity.goToMainActivity();
    }

    @Override
    public void onTimeout() {
        activity.goToMainActivity();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        activity.adTimedOut = true;
        ((ViewGroup) activity.findViewById(R.id.splash_container)).addView(ad.getSplashView());
    }
}
