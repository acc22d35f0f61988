/*
 * Shows a toast with the exception's message on the controller's activity, reached through the
 * owning startup runnable. The exception is fixed at construction and read only when run executes.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class ExceptionToastRunnable implements Runnable {

    final DistrictMenuWithFeedController.StartupRunnable owner;
    final Exception error;

    ExceptionToastRunnable(DistrictMenuWithFeedController.StartupRunnable owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        ToastUtils.show(owner.controller.activity, "Exception " + error.getMessage());
    }

}
