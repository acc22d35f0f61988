/*
 * Loads the signed-in user, local copy first, on a background thread. The callback is told on the
 * main thread only when a user came back. Failures and empty results are silent.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Loads the signed-in user, local copy first; the callback hears only of a successful load.
 */
public class UserLoadTask extends AsyncTask<Void, Void, User> {

    public interface Callback {
        void success();
    }

    final ZhiyueApplication app;
    Callback callback;

    public UserLoadTask(Activity activity) {
        // The activity's Application must be a ZhiyueApplication. Any other type throws
        // ClassCastException here.
        this.app = (ZhiyueApplication) activity.getApplication();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            return app.getModelDelegate().queryUser(LoadPolicy.LOCAL_FIRST, app.isCached(), app.isLocked());
        } catch (Exception e) {
            // Errors turn into null, which is treated the same as no user being found.
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        // Both a user and a callback are required. A failed load never calls the callback.
        if (user != null && callback != null) {
            callback.success();
        }
    }
}
