/*
 * Handles a tap on one subject row inside a multi-subject feed item. It opens that subject's topic
 * list, then records a feed-view statistic for the subject when the feed item carries feed info.
 * The holder supplies the Context, the bean supplies the subject and clip ids, and the feed item
 * supplies its source and position.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiSubjectClickListener implements View.OnClickListener {
    final MultiSubjectFeedHolder holder;
    final TopicListBean topic;
    final MixFeedItemBvo feedItem;
    final FeedItemActionHelper.FeedOptions callback;

    MultiSubjectClickListener(MultiSubjectFeedHolder holder, TopicListBean topic, MixFeedItemBvo feedItem, FeedItemActionHelper.FeedOptions callback) {
        this.holder = holder;
        this.topic = topic;
        this.feedItem = feedItem;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The title flag is true only when options were given and ask for a title; a null callback
        // yields false.
        TopicListActivity.startWithTitleOption(holder.context, topic.getSubjectId(), topic.getClipId(), feedItem.getFrom(), feedItem.getPostion(), callback != null && callback.isShowTitle());
        // Without feed info there is no feed id or position to report, so the statistic is skipped
        // while navigation still happens.
        if (feedItem.getFeedInfo() != null) {
            StatisticalUtil.feedView(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getType(), topic.getSubjectId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
