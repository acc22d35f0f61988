// Stand-in for the Pangle ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): loads no ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    /** Error code of "no ad to show". */
    public static final int NO_AD = -1;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    TTAdNative() {
    }

    /** Answers on the main thread that there is no ad; timeout in milliseconds. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        // The slot and the timeout are ignored, so onTimeout and onSplashAdLoad are never called.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
    }
}
