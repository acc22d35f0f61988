/*
 * Runnable that hides the profile's red packet notice layout when run; it holds the profile
 * directly rather than through a callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

class HideTipRunnable implements Runnable {
    final UserProfileView profile;
    HideTipRunnable(UserProfileView profileView) {
        profile = profileView;
    }

    @Override
    public void run() {
        profile.redPacketNoticeLayout.setVisibility(View.GONE);
    }
}
