/*
 * Turns list events into hot job loads on the screen: a load-more request calls
 * loadJobList(false), and a load state change calls loadJobList(true).
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Pull to refresh loads the first page of hot jobs, the end of the list the next one.
 */
class HotJobFeedListener implements LoadMoreController.LoadMoreCallback {
    final ZhipinHotJobActivity activity;

    HotJobFeedListener(ZhipinHotJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> dataDontCare) {
        // The list data passed in is ignored; only the flag reaches the screen.
        activity.loadJobList(false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // This fires on any load state change, whatever isLoading says.
        activity.loadJobList(true);
    }
}
