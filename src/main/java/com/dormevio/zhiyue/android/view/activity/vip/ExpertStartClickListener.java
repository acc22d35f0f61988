/*
 * Starts WhatICanDoActivity from the profile whenever it is tapped, always with 4, an empty
 * keyword and true. ExpertStartAltClickListener makes the same call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertStartClickListener implements View.OnClickListener {

    final UserProfileView profile;

    ExpertStartClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The arguments never vary; no state of the profile beyond its activity is read.
        WhatICanDoActivity.startFromProfile(profile.activity,
                4, "", true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
