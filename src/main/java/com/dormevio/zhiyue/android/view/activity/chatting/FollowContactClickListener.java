/*
 * Click handler for a follow-list row. It opens the followed user's profile from the clicked
 * view's context, using the user id in meta and false as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;

/**
 * Opens the profile of a user of the follow list.
 */
class FollowContactClickListener implements View.OnClickListener {
    final MyFollowFragment.FollowViewHolder holder;
    final UserFollowMeta meta;

    FollowContactClickListener(MyFollowFragment.FollowViewHolder holder, UserFollowMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        ProfileNavigator.openProfile(v.getContext(), meta.getUserId(), false);
    }
}
