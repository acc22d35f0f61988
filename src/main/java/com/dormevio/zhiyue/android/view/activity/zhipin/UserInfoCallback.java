/*
 * Stores the company data loaded for the current user on the posting activity; errors and empty
 * results are dropped without a message, and any earlier value stays.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Keeps the user's company, so the company name row opens the editor on it.
 */
class UserInfoCallback implements AsyncQueryTask.AsyncQueryCallback<VoCorporate> {
    final PostaJobActivity activity;

    UserInfoCallback(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, VoCorporate result, int count) {
        if (result != null) {
            activity.corporate = result;
        }
    }
}
