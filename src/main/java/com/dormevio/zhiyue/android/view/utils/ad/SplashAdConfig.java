/*
 * Decides the splash ad source from whether the TTAdSdk ad manager is available.
 */
package com.dormevio.zhiyue.android.view.utils.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Where the splash ad comes from.
 */
public class SplashAdConfig {

    /** The Toutiao SDK serves the splash ad once it runs; before that the app's own boot ad does. */
    public static boolean isToutiao() {
        return TTAdSdk.getAdManager() != null;
    }
}
