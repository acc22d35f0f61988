/*
 * Opens a profile for a user id fixed at construction rather than read from a message. It
 * navigates from the activity of the message-list holder's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    UserProfileClickListener(MessageAdapter.MsgListHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id captured in the constructor is used as is, so a null or stale id is passed
        // straight to ProfileNavigator.
        ProfileNavigator.openProfile(this.holder.adapter.activity, this.userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.MsgListHolder holder;
    final String userId;
}
