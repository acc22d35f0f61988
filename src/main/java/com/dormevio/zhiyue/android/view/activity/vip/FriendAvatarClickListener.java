/*
 * Opens the profile page of the message's user when the avatar in a friend-article row is tapped.
 * It navigates from the activity handed to the constructor, not from the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendAvatarClickListener implements View.OnClickListener {
    FriendAvatarClickListener(MessageAdapter.FriendArticleHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message must carry a user, since getUser() is dereferenced without a check. Its id
        // goes straight to ProfileNavigator.
        String userId = this.message.getUser().getUserId();
        // The activity is the one captured at construction.
        ProfileNavigator.openProfile(this.activity, userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.FriendArticleHolder holder;
    final Message message;
    final Activity activity;
}
