/*
 * Shows the divider line only while an embedded page is scrolled away from the top, and hides it
 * at the top. Standalone pages are left with the visible line that initialize set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class VipScrollListener implements VerticalScrollView.OnScrollListener {
    final VipCenterController controller;

    VipScrollListener(VipCenterController owner) {
        controller = owner;
    }

    @Override
    public void onScrollChanged(VerticalScrollView vsv, int changedX, int changedY, int oldX, int oldY) {
        if (!controller.standalone) {
            boolean arrivedTop = vsv.isAtTop();
            controller.lineView.setVisibility(arrivedTop ? View.GONE : View.VISIBLE);
        }
    }
}
