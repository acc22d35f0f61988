/*
 * Opens the topic list screen for a tapped topic card, using the adapter host's context and the
 * topic's subject and clip ids, with the fixed source tag "other" and 0 as the last argument; a
 * null topic is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;

class TopicItemClickListener implements ViewPagerGridViewController.OnTopicClickListener {
    final SecondHandAdapter adapter;

    TopicItemClickListener(SecondHandAdapter secondHandAdapter) {
        this.adapter = secondHandAdapter;
    }

    @Override
    public void onTopicClick(TopicListBean topicListBean) {
        if (topicListBean != null) {
            TopicListActivity.start(this.adapter.host.context, topicListBean.getSubjectId(), topicListBean.getClipId(), "other", 0);
        }
    }
}
