/*
 * Opens a feed item's link when its row is tapped, and records the tap in up to two ways. First,
 * an item with a non-blank entry sends an entry-point event through ActionTracker. Then the link
 * is opened with the holder's context cast to an Activity. Finally, an item with feed info sends a
 * feed-view statistic.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
    final ShowItemViewHolder holder;
    final MixFeedItemBvo feedItem;

    FeedItemClickListener(ShowItemViewHolder holder, MixFeedItemBvo feedItem) {
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (StringUtils.isNotBlank(feedItem.entry)) {
            //记录入口点击事件
            if(feedItem.entry.equals(ActionTracker.ActionType.CLIP)){
                // An entry equal to the CLIP action type is tracked with the CLIP_ITEM result. Any
                // other entry is tracked with the item's own subEntry as the result.
                new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CLIP_ITEM, feedItem.entryId,
                        feedItem.getLinkType(), "", feedItem.getLinkId(), "");
            }else {
                new ActionTracker().track(feedItem.entry, feedItem.subEntry, feedItem.entryId,
                        feedItem.getLinkType(), "", feedItem.getLinkId(), "");
            }
        }


        // The holder's context must be an Activity, or this cast throws a ClassCastException.
        LinkHandler.openLinkDefault((Activity) holder.context, feedItem.getLink());
        //统计推荐流打开的文章
        if(feedItem.getFeedInfo()!=null) {
            // When the item has no link, empty strings are sent as the link type and id.
            StatisticalUtil.feedView(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getLink() != null ? feedItem.getLink().getType() : "", feedItem.getLink() != null ? feedItem.getLink().getId() : "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
