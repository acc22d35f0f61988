/*
 * Wraps the application so that push code can ask it for the app name.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * What the push dispatcher needs of the current app when it shows a notification.
 */
public class AppService {
    final ZhiyueApplication application;

    public AppService(ZhiyueApplication application) {
        this.application = application;
    }

    public String getAppName() {
        return application.getAppName();
    }
}
