package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.helper.ItemCallbacks;

/**
 * A success callback that does nothing.
 */
class NoOpSuccessCallback implements ItemCallbacks.SuccessCallback {
    final DistrictMenuWithFeedController controller;

    NoOpSuccessCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
    }
}
