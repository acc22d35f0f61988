/*
 * Disagree button: dismisses the splash's permissionDialog, then calls the disagree listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * Disagree button of the privacy-policy dialog: closes the dialog and reports the refusal.
 */
class PolicyDisagreeClickListener implements View.OnClickListener {
    final SplashActivityBase activity;
    final RewardToast.DisagreeListener listener;

    PolicyDisagreeClickListener(SplashActivityBase activity, RewardToast.DisagreeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, since the listener may finish the activity, and a
        // dialog left showing when its activity is destroyed leaks its window.
        activity.permissionDialog.dismiss();
        listener.onDisagree();
    }
}
