/*
 * Reloads the signed-in user from the server and then reads the model's auth handler to decide
 * success. Work runs on a background thread and the result arrives on the main thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.ApiAuthHandler;

/**
 * Reloads the signed-in user so the API key and salt come back; succeeds when both are set.
 */
public class UserAuthTask {

    public interface AuthListener {
        void onAuthResult(boolean success);
    }

    final ZhiyueApplication app;

    public UserAuthTask(ZhiyueApplication app) {
        this.app = app;
    }

    public void load(final AuthListener listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The returned user is ignored. Only the reload's effect on the model matters,
                    // and the handler is read after it.
                    app.getModelDelegate().queryUser(LoadPolicy.REMOTE_ONLY, app.isCached(), app.isLocked());
                    ApiAuthHandler handler = app.getModelDelegate().getAuthHandler();
                    // Success needs a handler with a non-blank app key and a non-blank salt. A
                    // handler with a key but a blank salt still gives false.
                    return handler != null && StringUtils.isNotBlank(handler.getApp_key())
                            && StringUtils.isNotBlank(handler.getSalt());
                } catch (Exception e) {
                    // Any exception, including one from the reload, reports false.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // The listener is used without a null check, so load needs a non-null listener.
                listener.onAuthResult(success);
            }
        }.execute();
    }
}
