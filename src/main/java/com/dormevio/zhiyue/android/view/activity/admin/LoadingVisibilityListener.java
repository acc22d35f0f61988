/*
 * Loading callback for the sale fragment. It switches the fragment's progress view between VISIBLE
 * on showLoading and GONE on hideLoading, where GONE also removes it from layout.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.LoadingHelper;

class LoadingVisibilityListener implements LoadingHelper.LoadingVisibilityCallback {
    final SecondHandSaleTougaoFragment fragment;

    LoadingVisibilityListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideLoading() {
        fragment.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        fragment.progressView.setVisibility(View.VISIBLE);
    }
}
