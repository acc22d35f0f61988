// Stand-in for the Pangle ad SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static volatile TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    /** null until init ran. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
