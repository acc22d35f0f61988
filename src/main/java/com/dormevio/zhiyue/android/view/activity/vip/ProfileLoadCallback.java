/*
 * Query callback for the user centre's profile. A successful, non-null result replaces
 * controller.user and controller.userId and then redraws through bindAndShowContent, while errors
 * and null results change nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Binds the freshly loaded profile to the user centre; a failed load keeps what is shown.
 */
class ProfileLoadCallback implements AsyncQueryTask.AsyncQueryCallback {

    final VipCenterController controller;

    ProfileLoadCallback(VipCenterController owner) {
        controller = owner;
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        if (exception == null && result != null) {
            // Both fields are written before the redraw so that bindAndShowContent reads the new
            // user.
            controller.user = (User) result;
            controller.userId = controller.user.getId();
            controller.bindAndShowContent();
        }
    }

    @Override
    public void onBegin() {
    }
}
