// Stand-in for the Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd): none is ever loaded.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();
}
