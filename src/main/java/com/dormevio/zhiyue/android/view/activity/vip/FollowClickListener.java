/*
 * Follows the profiled user when tapped, or opens login first if the user is anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.UserFollowTask;

/**
 * Follows the profiled user; anonymous users are sent to login first.
 */
class FollowClickListener implements View.OnClickListener {

    final UserProfileView profile;

    FollowClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        // An anonymous user only gets the login screen; no follow request is sent, so a second tap
        // is needed after logging in.
        if (profile.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(profile.activity);
        } else {
            // true tells the callback that this was a follow, which decides both the state it sets
            // and its failure text.
            new UserFollowTask(profile.zhiyueModel).follow(profile.userId, new FollowStateCallback(profile, true));
        }
    }
}
