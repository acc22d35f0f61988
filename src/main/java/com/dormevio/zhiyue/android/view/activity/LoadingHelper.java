/*
 * Only declares the callback a part uses to show and hide its owner's loading view.
 */
package com.dormevio.zhiyue.android.view.activity;

/**
 * Loading state of a screen part that loads on its own (e.g. image picking).
 */
public class LoadingHelper {

    /** Shows and hides the owner's loading view. */
    public interface LoadingVisibilityCallback {
        void showLoading();

        void hideLoading();
    }
}
