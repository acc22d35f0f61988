/*
 * Load-more hooks for the list adapter. They send the end-of-list event to loadList(false), which
 * pages on from the stored cursor, and any load-state change to loadData(true).
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Any load-state change (the list being built, pull to refresh) reloads tags and list; the end of
 * the list loads the next page.
 */
class SendedResumeLoadMoreListener implements LoadMoreController.LoadMoreCallback {
    final SendedResumeJobActivity activity;

    SendedResumeLoadMoreListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> dataDontCare) {
        // False means append the page at the activity's cursor rather than start over.
        activity.loadList(false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // isLoading is not read: both the start and the end of a load state lead to the same full
        // reload.
        activity.loadData(true);
    }
}
