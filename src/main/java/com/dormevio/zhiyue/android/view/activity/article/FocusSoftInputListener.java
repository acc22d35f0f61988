/*
 * Switches the window's soft input mode as the watched view gains or loses focus. With focus the
 * window pans, without it the window resizes, and the keyboard state is set to hidden in both
 * cases.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

class FocusSoftInputListener implements View.OnFocusChangeListener {
    final ArticleForumActivity activity;

    FocusSoftInputListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
