/*
 * Flips the profile's local block flag when tapped. It then shows a toast for the new state and
 * closes the profile popup if one is open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Toggles the client-side block state of the profiled user and closes the popup.
 */
class BlockClickListener implements View.OnClickListener {

    final UserProfileView profile;

    BlockClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        // Only the local flag changes here, and the toast shows the state after the flip.
        profile.blockedFlag = !profile.blockedFlag;
        ToastUtils.show(profile.activity, profile.blockedFlag ? "已加入黑名单" : "已取消黑名单");
        // The popup may not exist, so it is closed only when it is present.
        if (profile.userInfoPopup != null) {
            profile.userInfoPopup.dismiss();
        }
    }
}
