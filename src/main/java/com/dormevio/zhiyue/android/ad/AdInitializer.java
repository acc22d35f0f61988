/*
 * Initializes the Toutiao ad SDK with the application as context and an ad config that carries
 * only the app name.
 */
package com.dormevio.zhiyue.android.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Starts the Toutiao ad SDK when the main screen opens; splash and feed ads load through it.
 */
public class AdInitializer {

    public static void init() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        TTAdSdk.init(app, new TTAdConfig.Builder().appName(app.getAppName()).build());
    }
}
