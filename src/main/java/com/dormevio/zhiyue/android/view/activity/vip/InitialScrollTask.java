/*
 * Runnable that, when run, moves the given vertical scroll view to offset (0, 0), its top edge,
 * wherever it was scrolled before.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

/**
 * First scroll of the user centre once its content is laid out.
 */
class InitialScrollTask implements Runnable {

    final VipCenterController controller;
    final VerticalScrollView scrollView;

    InitialScrollTask(VipCenterController owner, VerticalScrollView view) {
        controller = owner;
        scrollView = view;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, 0);
    }
}
