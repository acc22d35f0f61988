/*
 * Runnable posted by RedPacketListCallback that hides the profile's red packet notice layout,
 * reaching the profile through that callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

class HideTipAfterDelay implements Runnable {

    final RedPacketListCallback parent;
    HideTipAfterDelay(RedPacketListCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.profile.redPacketNoticeLayout.setVisibility(View.GONE);
    }
}
