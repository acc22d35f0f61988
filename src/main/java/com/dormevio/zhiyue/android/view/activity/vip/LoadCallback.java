/*
 * Query callback for the user profile header. A successful, non-null result is cast to User and
 * handed to UserProfileView.bindUser, while errors, null results and the count are ignored, and
 * onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Binds the loaded user to the profile header; a failed load leaves the header as it is.
 */
class LoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final UserProfileView profile;

    LoadCallback(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        if (exception == null && result != null) {
            profile.bindUser((User) result);
        }
    }

    @Override
    public void onBegin() {
    }
}
