/*
 * Forwards load requests from the topic list's load-more controller to RecommendTopicFragment.
 * Reaching the end of the list calls the fragment's loadData, and so does a change into the
 * loading state; a change out of loading does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Load requests of the topic list: a refresh reloads from the start, the end of the list loads more.
 */
class RecommendLoadErrorListener implements LoadMoreController.LoadMoreCallback {
    final RecommendTopicFragment fragment;

    RecommendLoadErrorListener(RecommendTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(List<Object> dataDontCare) {
        fragment.loadData();
    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        if (isLoading) {
            fragment.loadData();
        }
    }
}
