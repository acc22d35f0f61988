/*
 * Click handler on a red-packet row's user. It opens the profile of the message's user through
 * ProfileNavigator.openProfile, passing the row adapter's activity and false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageOtherUserClickListener implements View.OnClickListener {
    final MessageAdapter.RedPacketViewHolder owner;
    final Message message;

    MessageOtherUserClickListener(MessageAdapter.RedPacketViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user id is read at click time from the message bound when the listener was created,
        // so getUser() must be non-null.
        ProfileNavigator.openProfile(this.owner.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
