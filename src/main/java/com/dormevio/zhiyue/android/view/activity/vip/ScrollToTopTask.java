/*
 * Runnable that onShow posts half a second after the page shows. It logs under the controller's
 * tag and scrolls the given view back to its top-left origin.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class ScrollToTopTask implements java.lang.Runnable {
    final VipCenterController controller;
    final VerticalScrollView scrollView;

    ScrollToTopTask(VipCenterController owner, VerticalScrollView view) {
        controller = owner;
        scrollView = view;
    }

    @Override
    public void run() {
        Logger.e(controller.TAG, "TO TOP");
        scrollView.scrollTo(0, 0);
    }
}
