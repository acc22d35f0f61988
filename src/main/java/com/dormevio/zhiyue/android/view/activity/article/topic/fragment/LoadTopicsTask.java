/*
 * Fetches one page of followed topics through subjectFollows with the fragment's userId, offset
 * and size, read when the query runs rather than when the task is built; the page lands in
 * qs.result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads one page of topics for AttentionTopicFragment.
 */
class LoadTopicsTask extends AsyncQueryTask<TopicAttentionMain> {
    final AttentionTopicFragment fragment;

    LoadTopicsTask(AttentionTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult qs) throws Exception {
        qs.result = fragment.zhiyueModel.subjectFollows(fragment.userId, fragment.offset, fragment.size);
    }
}
