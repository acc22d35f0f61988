/*
 * Tap handler on the user ad. The profile owner gets the draft menu for the user, and any other
 * viewer opens the ad. Its logic matches UserAdClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAdAltClickListener implements View.OnClickListener {

    final UserProfileView profile;
    final User user;

    UserAdAltClickListener(final UserProfileView userProfileView, User u) {
        profile = userProfileView;
        user = u;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isMe is read on each tap, so the branch follows the profile's state at that time.
        if (profile.isMe) {
            profile.showDraftMenu(user);
        } else {
            profile.openAd(user.getUserAd());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
