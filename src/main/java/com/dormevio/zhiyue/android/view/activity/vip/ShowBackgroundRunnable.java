/*
 * Holds a resource id and applies it to userInfoLayout when run, so that view must already exist
 * at that point.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * Sets the chosen background on the user info block once it has been laid out.
 */
class ShowBackgroundRunnable implements Runnable {

    final UserProfileView profile;
    final int resId;

    ShowBackgroundRunnable(UserProfileView userProfileView, int resId) {
        profile = userProfileView;
        this.resId = resId;
    }

    @Override
    public void run() {
        profile.userInfoLayout.setBackgroundResource(resId);
    }
}
