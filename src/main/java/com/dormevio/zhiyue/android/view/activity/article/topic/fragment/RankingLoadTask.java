/*
 * Fetches one page through subjectList with an empty first argument, the fragment's current offset
 * and size and the model's user id, read when the query runs; the page lands in qs.result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads one page of topics for RankingTopicFragment.
 */
class RankingLoadTask extends AsyncQueryTask<TopicAttentionMain> {
    final RankingTopicFragment fragment;

    RankingLoadTask(RankingTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult qs) throws Exception {
        qs.result = fragment.zhiyueModel.subjectList("", fragment.offset, fragment.size, fragment.zhiyueModel.getUserId());
    }
}
