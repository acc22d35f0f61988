/*
 * Starts AppClipsLoadTask with the app's model delegate and the LOCAL_FIRST policy, passing the
 * app's cached and locked state; loadClips returns at once without waiting for the result.
 */
package com.dormevio.zhiyue.android.view.helper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

/**
 * Starts loading the app's clips in the background so later screens find them in the model.
 */
public class ClipLoader {

    final ZhiyueApplication app;

    public ClipLoader(ZhiyueApplication app) {
        this.app = app;
    }

    public void loadClips() {
        new AppClipsLoadTask(app.getModelDelegate(), LoadPolicy.LOCAL_FIRST, app.isCached(), app.isLocked(), false)
                .execute();
    }
}
