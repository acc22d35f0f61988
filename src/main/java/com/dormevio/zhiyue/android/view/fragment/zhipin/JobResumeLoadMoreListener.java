/*
 * Connects the list's load-more controller to the fragment: reaching the end appends the next page
 * through loadFeed(false), and any load-state change restarts the full reload through loadData.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Any load-state change (the list being built, pull to refresh) reloads the page from its home
 * data; the end of the list loads the next page.
 */
class JobResumeLoadMoreListener implements LoadMoreController.LoadMoreCallback {
    final ZhipinJobResumeFragment fragment;

    JobResumeLoadMoreListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(List<Object> dataDontCare) {
        fragment.loadFeed(false);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // isLoading is not read, so both true and false call loadData.
        fragment.loadData();
    }
}
