/*
 * Receives the server's boot resource and hands it to the splash screen's loadSplashImage, but
 * only while that screen is not finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.okhttplib.a.e;

/**
 * Boot answer of the server carrying the splash resource; its splash image is fetched for the ad
 * screen.
 */
class AppBootCallback extends e<AppResource> {
    final SplashActivityBase activity;
    /** 1 for the first load from startMainFlow. */
    final int from;

    AppBootCallback(SplashActivityBase activity, int from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public void onSuccess(AppResource data) {
        // A finishing splash skips the image, so no work starts for a closing screen.
        if (!activity.isFinishing())
            activity.loadSplashImage(data);
    }
}
