/*
 * Queries the current user remote only, passing the application's cached and locked flags, and
 * stores the User as the AsyncQueryTask result.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Reloads the signed-in user's profile from the server; the callback gets the User.
 */
public class ProfileLoadTask extends AsyncQueryTask<User> {

    final ZhiyueApplication app;

    public ProfileLoadTask(Context context) {
        // Holds the application context rather than the one passed in, so the task keeps no
        // shorter-lived context such as an activity; the cast requires the application to be a
        // ZhiyueApplication.
        this.app = (ZhiyueApplication) context.getApplicationContext();
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = app.getModelDelegate().queryUser(LoadPolicy.REMOTE_ONLY, app.isCached(), app.isLocked());
    }
}
