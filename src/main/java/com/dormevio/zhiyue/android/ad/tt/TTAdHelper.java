/*
 * Returns a TTAdNative built by the SDK's ad manager for the application instance, or null when
 * TTAdSdk.getAdManager() returns null.
 */
package com.dormevio.zhiyue.android.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Access to the Toutiao ad SDK.
 */
public class TTAdHelper {

    /** The ad loader, or null when the SDK has no ad manager. */
    public static TTAdNative getAdNative() {
        return TTAdSdk.getAdManager() == null ? null
                : TTAdSdk.getAdManager().createAdNative(ZhiyueApplication.getInstance());
    }
}
