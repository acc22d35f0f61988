/*
 * Click handler that reports the feed item's entry click through the helper, then opens the item's
 * link with LinkHandler's default handling.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedClickListener implements View.OnClickListener {
    final MixFeedItemBvo feedItem;
    final long sourceId;
    final FeedItemActionHelper owner;

    FeedClickListener(FeedItemActionHelper owner, MixFeedItemBvo feedItem, long sourceId) {
        this.owner = owner;
        this.feedItem = feedItem;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Here the report is sent before the link opens, whereas the article listeners report
        // after opening.
        owner.reportEntryClick(feedItem, sourceId);
        LinkHandler.openLinkDefault(owner.activity, feedItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
