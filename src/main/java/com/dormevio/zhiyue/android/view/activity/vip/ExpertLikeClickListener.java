/*
 * Sends an expert like for the profile's user when tapped. It keeps the displayed expert record so
 * the reply callback can mark it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertLikeClickListener implements View.OnClickListener {

    final UserProfileView profile;
    /**
     * ExpertLikeCallback compares this exact instance by reference against the signed-in user's
     * expert record.
     */
    final UserInfoExpert expert;

    ExpertLikeClickListener(UserProfileView userProfileView, UserInfoExpert expert) {
        profile = userProfileView;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The request goes through the model with the activity and the profile's user id;
        // ExpertLikeCallback handles the reply.
        profile.zhiyueModel.expertLike(profile.activity, profile.userId, new ExpertLikeCallback(ExpertLikeClickListener.this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
