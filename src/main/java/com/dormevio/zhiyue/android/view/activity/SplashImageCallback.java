/*
 * Saves a downloaded splash image path in the current app's settings, together with the size,
 * duration and link of the AppResource it was fetched for.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.loader.ImageDownloader;
import com.dormevio.zhiyue.android.utils.AppSettings;

/**
 * Stores a downloaded splash image as the splash ad the next start shows.
 */
class SplashImageCallback implements ImageDownloader.DownloadCallback {
    final SplashActivityBase activity;
    /**
     * The resource the image belongs to; its splash fields are stored next to the path.
     */
    final AppResource token;

    SplashImageCallback(SplashActivityBase activity, AppResource token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onDownloaded(String path) {
        AppSettings settings = activity.app.getCurrentApp().getSettings();
        settings.setSplash(path, token.getSplashWidth(), token.getSplashHeight(), token.getSplashDuration());
        settings.setSplashLink(token.getSplashLink());
    }

    /**
     * A failed download leaves the stored splash settings as they were.
     */
    @Override
    public void onFailed(Exception e) {
    }
}
