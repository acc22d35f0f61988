/*
 * On refusal, finishes the splash activity and does nothing else, so no later start step runs from
 * here.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * Refusal of the privacy policy: the splash closes without starting anything else.
 */
class PolicyDisagreeListener implements RewardToast.DisagreeListener {
    final SplashActivityBase activity;

    PolicyDisagreeListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onDisagree() {
        activity.finish();
    }
}
