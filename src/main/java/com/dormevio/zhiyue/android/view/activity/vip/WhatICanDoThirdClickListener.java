/*
 * A tap opens WhatICanDoActivity through startWithUserDesc with 3 and an empty string, but only
 * when the profile belongs to the viewer. Otherwise only the trace calls run.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WhatICanDoThirdClickListener implements View.OnClickListener {

    final UserProfileView profile;

    WhatICanDoThirdClickListener(final UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isMe is read on each tap, so the start call follows the profile's state at that moment.
        if (profile.isMe) {
            WhatICanDoActivity.startWithUserDesc(profile.activity,
                    3, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
