/*
 * Applies the server's reply to a follow or unfollow on the profile. On success it stores the new
 * state and redraws the button; on failure it shows a toast that matches the action.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserFollowTask.AsyncActionTask;

/**
 * Applies a follow or unfollow result to the profile's follow button.
 */
class FollowStateCallback extends AsyncActionTask {

    final UserProfileView profile;
    final boolean follow;

    FollowStateCallback(UserProfileView userProfileView, boolean follow) {
        profile = userProfileView;
        this.follow = follow;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        if (e == null && result != null && result.getCode() == 0) {
            // The state becomes the requested one only when the result code is 0. Otherwise
            // following keeps its old value.
            profile.following = follow;
            profile.bindFollowButton();
        } else {
            // The toast text depends on the follow flag that was set when the callback was built.
            ToastUtils.show(profile.activity, follow ? "关注失败，请重新关注" : "取消关注失败");
        }
    }
}
