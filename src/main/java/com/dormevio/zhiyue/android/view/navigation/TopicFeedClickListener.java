/*
 * Handles a tap on a single-topic feed row. It opens the topic list for the bound subject and
 * clip, using the holder's context and the feed item's source and position. It then records a
 * feed-view statistic for the subject when feed info is present.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicFeedClickListener implements View.OnClickListener {
    final TopicFeedHolder holder;
    final TopicListBean topic;
    final MixFeedItemBvo feedItem;

    TopicFeedClickListener(TopicFeedHolder holder, TopicListBean topic, MixFeedItemBvo feedItem) {
        this.holder = holder;
        this.topic = topic;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the multi-subject listener, this calls start and passes no title option.
        TopicListActivity.start(holder.context, topic.getSubjectId(), topic.getClipId(), feedItem.getFrom(), feedItem.getPostion());
        if (feedItem.getFeedInfo() != null) {
            StatisticalUtil.feedView(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getType(), topic.getSubjectId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
