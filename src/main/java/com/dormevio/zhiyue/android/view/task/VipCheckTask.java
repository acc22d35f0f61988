/*
 * Checks the member user against the server only, on a background thread. The result goes to the
 * listener on the main thread. Unlike UserLoadTask, the listener is also told of failure, with a
 * null user.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Asks the server whether a member app's user is signed in; the listener gets the user, or null.
 */
public class VipCheckTask extends AsyncTask<Void, Void, User> {

    public interface VipCheckListener {
        void onChecked(User user);
    }

    final ZhiyueApplication app;
    VipCheckListener listener;

    public VipCheckTask(Activity activity) {
        // The activity's Application must be a ZhiyueApplication or this cast throws.
        this.app = (ZhiyueApplication) activity.getApplication();
    }

    public void setCallback(VipCheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            return app.getModelDelegate().queryUser(LoadPolicy.REMOTE_ONLY, app.isCached(), app.isLocked());
        } catch (Exception e) {
            // An exception and a missing user both reach the listener as null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (listener != null) {
            listener.onChecked(user);
        }
    }
}
