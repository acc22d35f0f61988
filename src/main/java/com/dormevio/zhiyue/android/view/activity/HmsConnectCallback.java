/*
 * Logs the result code of an HMS connect attempt and, for any code other than 0, asks the splash
 * activity to connect again through connectHms.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.platform.hms.common.handler.ConnectHandler;

/**
 * Result of connecting Huawei HMS; a failed connection is retried by connectHms, at most three
 * times.
 */
class HmsConnectCallback implements ConnectHandler {
    final SplashActivityBase activity;

    HmsConnectCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onConnect(int rst) {
        Logger.i("SplashActivityBase", "huawei HMS connect end:" + rst);
        if (rst != 0)
            activity.connectHms();
    }
}
