/*
 * Runs one topic-list query for RecommendTopicFragment through AsyncQueryTask, reading the
 * fragment's zhiyueModel and clipId at the moment the query runs.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads one page of topics for RecommendTopicFragment.
 */
class RecommendLoadTask extends AsyncQueryTask<TopicListBeans> {
    final RecommendTopicFragment fragment;

    RecommendLoadTask(RecommendTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult qs) throws Exception {
        // The second argument is always an empty string here; the loaded list is stored in
        // qs.result.
        qs.result = fragment.zhiyueModel.loadTopicListData(fragment.clipId, "");
    }
}
