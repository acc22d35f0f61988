/*
 * Loading callback that shows or hides the base activity's progress view. showLoading makes it
 * VISIBLE, and hideLoading makes it GONE so it also gives up its layout space.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.LoadingHelper;

class BaseTougaoLoadingListener implements LoadingHelper.LoadingVisibilityCallback {
    final BaseTougaoActivity activity;

    BaseTougaoLoadingListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideLoading() {
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        activity.progressView.setVisibility(View.VISIBLE);
    }
}
