/*
 * Fetches the app resources on a background thread, preferring the server and falling back to what
 * the model already holds. The result goes to an optional callback on the main thread. setCallback
 * returns this, so it can be chained before execute.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Loads the app resources (splash image among them) from the server, falling back to the stored
 * ones.
 */
class SplashDataTask extends AsyncTask<Void, Void, AppResource> {
    final SplashActivity activity;
    SplashDataCallback callback;

    SplashDataTask(SplashActivity activity) {
        this.activity = activity;
    }

    SplashDataTask setCallback(SplashDataCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppResource doInBackground(Void... params) {
        ZhiyueModel model = activity.app.getModel();
        try {
            // Any exception from the remote load makes the callback receive whatever resource the
            // model currently holds.
            return model.loadAppResource(LoadPolicy.REMOTE_FIRST, activity.app.getAppId());
        } catch (Exception e) {
            return model.getAppResource();
        }
    }

    @Override
    protected void onPostExecute(AppResource resource) {
        // Without a callback, the loaded resource is dropped.
        if (callback != null)
            callback.onLoaded(resource);
    }
}
