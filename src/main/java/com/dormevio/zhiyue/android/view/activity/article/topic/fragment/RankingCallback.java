/*
 * Handles each page loaded for RankingTopicFragment, updating its adapter and the offset that
 * RankingLoadTask reads for the next page.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Puts a loaded page into the list: a restart replaces the rows, otherwise they are appended. A
 * full page means more may follow.
 */
class RankingCallback implements AsyncQueryTask.AsyncQueryCallback<TopicAttentionMain> {
    final RankingTopicFragment fragment;
    final boolean restart;

    RankingCallback(RankingTopicFragment fragment, boolean restart) {
        this.fragment = fragment;
        this.restart = restart;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, TopicAttentionMain result, int count) {
        // Runs first so the refresh indicator stops whatever the outcome.
        fragment.adapter.stopRefresh();
        if (e != null || result == null || result.getItems() == null) {
            // An error or a missing reply stops auto loading and leaves rows and offset untouched.
            fragment.adapter.setAutoLoad(false);
            return;
        }
        List<TopicListBean> items = result.getItems();
        if (restart) {
            fragment.adapter.setData(items);
        } else {
            fragment.adapter.appendData(items);
        }
        // offset moves past the rows just received, so the next page starts after them.
        fragment.offset += items.size();
        fragment.adapter.notifyDataSetChanged();
        // With size 20, a page of 20 rows keeps auto loading on and a page of 12 turns it off.
        fragment.adapter.setAutoLoad(items.size() >= fragment.size);
    }
}
