/*
 * Click handler that opens the order product detail screen for the stored url. It then logs a feed
 * view when feed info exists and reports the entry click through the helper.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
    final String url;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;
    final long sourceId;
    final FeedItemActionHelper owner;

    ProductDetailClickListener(FeedItemActionHelper owner, String url, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem,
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
        // The product screen is started with both boolean flags false, before any statistics call.
        OrderProductDetailInfoActivity.start(owner.activity, url, false, false);
        // sourceId is logged as its decimal string. Missing feed info skips only this log, not the
        // entry report.
        if (feedInfo != null)
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    sourceId + "", "2");
        owner.reportEntryClick(feedItem, sourceId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
