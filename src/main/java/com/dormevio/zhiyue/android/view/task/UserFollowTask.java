/*
 * Follows or unfollows a user through the model's UserFollowManager on a background thread. follow
 * and unFollow share one runner that differs only by a flag. The callback hears onBegin on the
 * main thread before the request, then exactly one handle call with either the exception or the
 * server's ActionMessage.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;

/**
 * Follows or unfollows a user in the background and reports the server's answer.
 */
public class UserFollowTask {

    /** Told when the request starts and with its result or failure. */
    public abstract static class AsyncActionTask {
        /**
         * Called from onPreExecute, on the main thread, before any network work starts.
         */
        public abstract void onBegin();

        /**
         * Exactly one argument is non-null when an exception occurred. If the manager returns
         * null, both are null.
         */
        public abstract void handle(Exception e, ActionMessage result);
    }

    final ZhiyueModel zhiyueModel;

    public UserFollowTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void follow(String userId, AsyncActionTask callback) {
        run(userId, true, callback);
    }

    public void unFollow(String userId, AsyncActionTask callback) {
        run(userId, false, callback);
    }

    /**
     * Returns Object from the background step so one value can carry either the answer or the
     * exception to the main thread.
     */
    void run(final String userId, final boolean follow, final AsyncActionTask callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    UserFollowManager manager = zhiyueModel.getUserFollowManager();
                    // A null or non-numeric userId throws NumberFormatException here. It is caught
                    // and delivered to handle like a network failure.
                    int id = Integer.parseInt(userId);
                    // The follow type is sent as the string form of TYPE_USER.
                    String type = String.valueOf(UserFollowManager.TYPE_USER);
                    return follow ? manager.follow(id, type) : manager.unFollow(id, type);
                } catch (Exception e) {
                    // The exception is returned, not thrown, so it reaches onPostExecute instead
                    // of crashing the background thread.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // An instanceof check separates failure from success. Any non-exception result is
                // cast to ActionMessage.
                if (result instanceof Exception) {
                    callback.handle((Exception) result, null);
                } else {
                    callback.handle(null, (ActionMessage) result);
                }
            }
        }.execute();
    }
}
