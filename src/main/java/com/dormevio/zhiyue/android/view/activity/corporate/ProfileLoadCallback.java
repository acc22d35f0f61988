/*
 * Callback for a user reload that asks the company home activity to load the company profile again
 * once a user comes back.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The user's profile was reloaded: the company page loads again with it.
 */
class ProfileLoadCallback implements AsyncQueryTask.AsyncQueryCallback<User> {
    final CorporateHomeActivity activity;

    ProfileLoadCallback(CorporateHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, User result, int count) {
        // A failed load, whether an exception or a null user, does nothing, and the exception is
        // not shown.
        if (result != null) {
            activity.loadCorporateProfile();
        }
    }
}
