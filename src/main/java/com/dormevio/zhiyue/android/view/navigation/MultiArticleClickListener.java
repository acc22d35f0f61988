/*
 * Handles a tap on one article inside a multi-article feed card. It opens that article by id, and
 * reports a feed view when the item carries feed info. It also records a click action when the
 * item's entry is not blank.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiArticleClickListener implements View.OnClickListener {
    final MultiArticleViewHolder holder;
    final MixFeedItemBvo feedItem;
    final FeedItemActionHelper.FeedOptions listener;
    final VoArticleDetail detail;

    MultiArticleClickListener(MultiArticleViewHolder holder, MixFeedItemBvo feedItem, FeedItemActionHelper.FeedOptions listener, VoArticleDetail detail) {
        this.holder = holder;
        this.feedItem = feedItem;
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to Activity, so the holder must have been built with an
        // activity context.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 打开文章详情
        new ArticleLinkOpener((Activity) holder.context, feedItem, listener).openArticle(detail.getId());
        // 上报自增
        if (feedItem.getFeedInfo() != null)
            StatisticalUtil.feedView(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getType(), detail.getId(), "2");
        // 上报行为
        if (StringUtils.isNotBlank(feedItem.entry)) {
            // A CLIP entry is reported with the fixed CLIP_ARTICLE result type in place of
            // subEntry. Any other entry passes entry and subEntry through unchanged. Both paths
            // send entryId and the article id with the click.
            if (feedItem.entry.equals(ActionTracker.ActionType.CLIP))
                new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CLIP_ARTICLE, feedItem.entryId, ActionTracker.ReportAction.CLICK, "", detail.getId(), "");
            else
                new ActionTracker().track(feedItem.entry, feedItem.subEntry, feedItem.entryId, ActionTracker.ReportAction.CLICK, "", detail.getId(), "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
