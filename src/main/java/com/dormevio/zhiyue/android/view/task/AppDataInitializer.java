/*
 * Starts one background task that first refreshes the clips and then loads the app resources for
 * the application's id, in that order. The application passed in must be a ZhiyueApplication. No
 * callback is set, so AsyncQueryTask swallows any failure.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Application;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * After startup, refreshes in the background the app data screens read later: the clips and the
 * app resources.
 */
public class AppDataInitializer {

    final ZhiyueModel zhiyueModel;

    public AppDataInitializer(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void initialize(Application application) {
        final ZhiyueApplication app = (ZhiyueApplication) application;
        new AsyncQueryTask<Void>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The application's cached and locked flags fill the show-items and all-clips
                // arguments of the clip refresh.
                zhiyueModel.checkAndUpdateAppClips(app.isCached(), app.isLocked());
                zhiyueModel.loadAppResource(LoadPolicy.REMOTE_FIRST, app.getAppId());
            }
        }.execute();
    }
}
