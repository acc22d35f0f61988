/*
 * Callback that refresh hands to UserRefresher. Whatever the outcome, including an exception, it
 * ignores the result and asks the controller to load the user id captured when the refresh
 * started, so the page rebinds from the model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RefreshCallback implements AsyncQueryTask.AsyncQueryCallback {
    final VipCenterController controller;
    final String userId;

    RefreshCallback(VipCenterController owner, String s) {
        controller = owner;
        userId = s;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        onResult(exception, (User) result, count);
    }

    public void onResult(Exception exception, User user, int count) {
        controller.load(userId);
    }

    @Override
    public void onBegin() {

    }
}
