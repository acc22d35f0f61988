/*
 * Opens the profile of the user in a tapped agree-list row.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;

/**
 * Opens the page of a user in the agree list.
 */
class AgreeUserClickListener implements View.OnClickListener {

    final ProfileUserAgreeFragment.UserFollowHolder holder;
    final UserFollowMeta meta;

    AgreeUserClickListener(ProfileUserAgreeFragment.UserFollowHolder holder, UserFollowMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // The click view's context is cast to Activity, so the row must be inflated with an
        // Activity context or the cast throws.
        ProfileNavigator.openProfile((Activity) v.getContext(), meta.getUserId(), false);
    }
}
