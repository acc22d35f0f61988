/*
 * Dialog callback for the profile-ad prompt on the skills screen. It fills the draft from the
 * user's existing ad, or opens the ad editor when there is none.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileADEditActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAdClickListener implements CuttDialogs.ClickCallback {
    final WhatICanDoActivity whatICanDoActivity;

    UserAdClickListener(final WhatICanDoActivity activity) {
        this.whatICanDoActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the ad from the activity's user field at click time, not when the dialog was
        // built.
        final UserAd userAd = this.whatICanDoActivity.user.getUserAd();
        if (userAd != null) {
            this.whatICanDoActivity.fillDraftFromAd(userAd);
        } else {
            // Starts ProfileADEditActivity for a result with a null ad, 2 and 301. The result
            // comes back to the skills activity, not to this callback.
            ProfileADEditActivity.startForResult(this.whatICanDoActivity, null, 2, 301);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
