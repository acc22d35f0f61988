/*
 * Pauses Glide image requests for the controller's app while the region list moves and resumes
 * them once it is idle, so a fling starts no image loads; onScroll is left empty because only the
 * scroll state matters.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Images of the region rows load only while the list rests.
 */
class RegionListScrollListener implements AbsListView.OnScrollListener {
    final RegionListController controller;

    RegionListScrollListener(RegionListController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            Glide.with(controller.app).resumeRequests();
        } else {
            Glide.with(controller.app).pauseRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
