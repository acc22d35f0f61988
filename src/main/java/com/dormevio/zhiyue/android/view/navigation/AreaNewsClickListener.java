/*
 * Handles a tap on an area-news row by opening the keyword feed activity for that area, using the
 * area id and name from the KeyTypeObj. Afterwards it reports the feed item to the holder's action
 * callback, if one is set. AreaNewsViewHolder.setData builds it with the holder, area and feed
 * item it has just bound.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaNewsClickListener implements View.OnClickListener {
    final AreaNewsViewHolder holder;
    final KeyTypeObj areaNews;
    final MixFeedItemBvo feedItem;

    AreaNewsClickListener(AreaNewsViewHolder holder, KeyTypeObj areaNews, MixFeedItemBvo feedItem) {
        this.holder = holder;
        this.areaNews = areaNews;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AreaKeyWordFeedActivity.start(holder.activity,
                areaNews.getAreaId(), areaNews.getAreaName());
        // itemActions is looked up again on every bind and may be null, so the feed action is only
        // reported when a callback exists.
        if (holder.itemActions != null) {
            holder.itemActions.onFeedAction(feedItem);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
