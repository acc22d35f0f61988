/*
 * Shows a fixed data-problem toast on the controller's activity, which it reaches through the
 * startup runnable that owns it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class DataErrorToastRunnable implements Runnable {
    final DistrictMenuWithFeedController.StartupRunnable owner;

    DataErrorToastRunnable(DistrictMenuWithFeedController.StartupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.show(owner.controller.activity, "数据出现问题 ");

    }
}
