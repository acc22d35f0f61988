/*
 * Handles the single reply for RecommendTopicFragment. It stops the refresh indicator, swaps in
 * the new rows on success, then switches auto loading off whatever happened.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the recommended topics; there is a single page.
 */
class RecommendCallback implements AsyncQueryTask.AsyncQueryCallback<TopicListBeans> {
    final RecommendTopicFragment fragment;

    RecommendCallback(RecommendTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, TopicListBeans result, int count) {
        fragment.adapter.stopRefresh();
        if (e == null && result != null && result.getItems() != null) {
            // Replaces rather than appends; on failure the earlier rows remain.
            fragment.adapter.setData(result.getItems());
            fragment.adapter.notifyDataSetChanged();
        }
        // Always off, so the list does not auto load a further page.
        fragment.adapter.setAutoLoad(false);
    }
}
