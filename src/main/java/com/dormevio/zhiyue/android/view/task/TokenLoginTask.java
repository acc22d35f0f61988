/*
 * Checks a token sign-in by loading the current user from the server only, on a background thread.
 * The boolean result is reported on the main thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Signs in with the token already handed to the model by loading the user it belongs to.
 */
public class TokenLoginTask {

    public interface Callback {
        void onResult(boolean success);
    }

    final ZhiyueApplication app;

    public TokenLoginTask(ZhiyueApplication app) {
        this.app = app;
    }

    public void start(final Callback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // REMOTE_ONLY keeps a locally cached user from counting as a sign-in.
                    User user = app.getModelDelegate().queryUser(LoadPolicy.REMOTE_ONLY, app.isCached(), app.isLocked());
                    // A user who is null or anonymous counts as failure. For example, an anonymous
                    // guest returned by the server gives false.
                    return user != null && !user.isAnonymous();
                } catch (Exception e) {
                    // Network or parse errors also report false rather than reaching the caller.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // The callback is called without a null check, so start must be given a callback.
                callback.onResult(success);
            }
        }.execute();
    }
}
