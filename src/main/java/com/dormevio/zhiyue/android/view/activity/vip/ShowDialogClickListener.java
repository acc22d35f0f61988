/*
 * Forwards the tap to showUserInfoPopup and passes the clicked view as the popup's anchor.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Opens the user info popup below the clicked button.
 */
class ShowDialogClickListener implements View.OnClickListener {

    final UserProfileView profile;

    ShowDialogClickListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onClick(View v) {
        profile.showUserInfoPopup(v);
    }
}
