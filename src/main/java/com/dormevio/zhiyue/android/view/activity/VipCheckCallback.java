/*
 * Member-app splash step. With a signed-in user, the vip step is marked finished and the flow
 * continues after login. With no user, the member login screen is opened for result with request
 * code 1.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.VipCheckTask;

/**
 * Result of checking the member login of a member app: a signed-in user goes on, others are sent
 * to the login screen (request 1).
 */
class VipCheckCallback implements VipCheckTask.VipCheckListener {
    final SplashActivityBase activity;

    VipCheckCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(User user) {
        if (user != null) {
            activity.finishStep(activity.stepVip);
            activity.proceedAfterLogin();
        } else {
            VipLoginActivity.startForResult(activity, 1);
        }
    }
}
