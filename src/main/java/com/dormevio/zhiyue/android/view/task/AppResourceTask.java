/*
 * Loads the app resources for the application's id through its model delegate, off the main
 * thread. It hands the AppResourceLoader.Callback either the resource or the caught exception,
 * told apart with instanceof on the main thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.view.controller.AppResourceLoader;

/**
 * Loads the app's resources (texts, images) from the server, falling back to the local copy.
 */
public class AppResourceTask extends AsyncTask<Void, Void, Object> {

    final ZhiyueApplication app;
    AppResourceLoader.Callback callback;

    public AppResourceTask(ZhiyueApplication app) {
        this.app = app;
    }

    public AppResourceTask setCallback(AppResourceLoader.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return app.getModelDelegate().loadAppResource(LoadPolicy.REMOTE_FIRST, app.getAppId());
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Without a callback the loaded resource or exception is discarded; only one callback can
        // be set at a time.
        if (callback == null) {
            return;
        }
        if (result instanceof Exception) {
            callback.onLoaded((Exception) result, null);
        } else {
            callback.onLoaded(null, (AppResource) result);
        }
    }
}
