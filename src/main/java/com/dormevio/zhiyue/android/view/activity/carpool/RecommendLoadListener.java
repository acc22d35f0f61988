/*
 * Load callback for the carpool recommendations that ignores both load-more events and load-state
 * changes, so the list never fetches pages of its own.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * The recommended articles all come with the intent, so there is nothing to reload or page in.
 */
class RecommendLoadListener implements LoadMoreController.LoadMoreCallback {
    final CarpoolRecommendActivity activity;

    RecommendLoadListener(CarpoolRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> data) {
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
    }
}
