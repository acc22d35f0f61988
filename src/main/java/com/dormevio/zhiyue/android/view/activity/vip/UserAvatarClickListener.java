/*
 * Opens the profile of a message's user when the avatar in a contribution row is tapped. Anonymous
 * users are skipped, so for them the click does nothing beyond the trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {
    UserAvatarClickListener(MessageAdapter.ContribHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The trace enter call runs even when the user is anonymous, and the exit call is reached
        // either way.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Anonymous users have no page to open
        if (this.message.getUser().getAnonymous() != 1) {
            // This runs only when getAnonymous() differs from 1; getUser() must be non-null even
            // for anonymous messages.
            ProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.ContribHolder holder;
    final Message message;
}
