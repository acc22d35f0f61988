/*
 * Click handler that builds an order detail intent from the stored url through
 * OrderDetailIntentFactory and starts it on the helper's activity. It then logs a feed view when
 * feed info is present and reports the entry click through the helper.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.factory.OrderDetailIntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenPageClickListener implements View.OnClickListener {
    final String url;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;
    final long sourceId;
    final FeedItemActionHelper owner;

    OpenPageClickListener(FeedItemActionHelper owner, String url, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem,
            long sourceId) {
        this.owner = owner;
        this.url = url;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // An empty string is passed as the factory's second argument, alongside the url.
        Intent intent = OrderDetailIntentFactory.create(owner.activity, "", url);
        owner.activity.startActivity(intent);
        // sourceId is logged as its decimal string. The entry report below runs whether or not
        // feed info is present.
        if (feedInfo != null)
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    sourceId + "", "2");
        owner.reportEntryClick(feedItem, sourceId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
