/*
 * Each click starts an unfollow of the profile's user through a UserFollowTask built on the
 * profile's model, with a FollowStateCallback given the profile and false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.UserFollowTask;

/**
 * Stops following the profiled user.
 */
class UnfollowClickListener implements View.OnClickListener {

    final UserProfileView profile;

    UnfollowClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        new UserFollowTask(profile.zhiyueModel).unFollow(profile.userId, new FollowStateCallback(profile, false));
    }
}
