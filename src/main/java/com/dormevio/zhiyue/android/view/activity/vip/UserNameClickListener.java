/*
 * Opens the profile of the message's user when the user name in an order row is tapped. It
 * navigates from the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserNameClickListener implements View.OnClickListener {
    UserNameClickListener(MessageAdapter.OrderHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message must carry a user; its id and false go to ProfileNavigator.
        ProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.OrderHolder holder;
    final Message message;
}
