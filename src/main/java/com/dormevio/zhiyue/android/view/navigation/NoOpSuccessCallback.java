/*
 * User-load callback whose success step does nothing, so a user load given this callback has no
 * follow-up when it completes.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class NoOpSuccessCallback implements UserLoadTask.Callback {
    final DistrictMenuWithFeedController controller;

    NoOpSuccessCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
    }
}
