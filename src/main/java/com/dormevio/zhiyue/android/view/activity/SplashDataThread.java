/*
 * Loads the stored app resources into the model on a plain background thread, but only when the
 * model has none yet.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the locally stored app resources (splash, texts) into the model while the splash shows.
 */
class SplashDataThread extends Thread {
    final SplashActivityBase activity;

    SplashDataThread(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ZhiyueModel model = activity.app.getModel();
        try {
            // A null model or an already loaded resource means there is nothing to do. A failed
            // local load is logged and otherwise ignored, so the splash goes on without it.
            if (model != null && model.getAppResource() == null)
                model.loadAppResource(LoadPolicy.LOCAL, activity.app.getAppId());
        } catch (Exception e) {
            Logger.e("SplashActivityBase", "local app resource ", e);
        }
    }
}
