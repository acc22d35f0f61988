/*
 * Scroll listener for the current message list. It pauses Glide image requests for the
 * controller's activity while the list moves and resumes them when the list stops.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final MessageTabController controller;

    ListScrollListener(MessageTabController controller) {
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        switch (state) {
            // The states follow AbsListView: 0 (idle) resumes loading, 1 (touch scroll) and 2
            // (fling) both pause it, and any other value does nothing.
            case 0:
                com.bumptech.glide.Glide.with(this.controller.activity).resumeRequests();
                return;
            case 1:
                com.bumptech.glide.Glide.with(this.controller.activity).pauseRequests();
                return;
            case 2:
                com.bumptech.glide.Glide.with(this.controller.activity).pauseRequests();
                return;
            default:
                return;
        }
    }
}
