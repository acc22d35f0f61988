/*
 * Click handler for a user avatar in a feed item. It passes the stored user's id to the owning
 * FeedItemView's openClip. The call is wrapped by the tracing engine's enter and exit calls so
 * that the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {

    final FeedItemView owner;
    final UserInfo user;

    UserAvatarClickListener(FeedItemView owner, UserInfo user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.openClip(user.getUserId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
