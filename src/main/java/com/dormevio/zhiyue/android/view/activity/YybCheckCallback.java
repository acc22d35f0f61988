/*
 * Receives the deep-link SDK's answer to a pending-link query. A failure is only logged at debug
 * level, and success needs nothing here.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger;

import cn.magicwindow.mlink.YYBCallback;

/**
 * Result of asking the deep-link SDK for a pending link; the SDK opens a found link itself.
 */
class YybCheckCallback implements YYBCallback {
    final SplashActivity activity;

    YybCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Context context) {
        Logger.d("SplashActivity", "no pending deep link");
    }

    @Override
    public void onSuccess() {
    }
}
