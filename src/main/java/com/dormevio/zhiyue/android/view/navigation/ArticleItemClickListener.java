/*
 * Click handler for an article inside a feed item. It logs an OPEN action and opens the article,
 * then records a feed statistic or hands off to a type-switch handler, and finally notifies two
 * optional callbacks. Every input is captured at construction, so one instance is bound to one
 * feed item, article and position. The steps run in a fixed order: the article is opened before
 * any callback fires.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.navigation.model.FeedPositions;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {

    final FeedItemView owner;
    final String listType;
    final MixFeedItemBvo feedItem;
    final VoArticleDetail detail;
    final int position;
    final FeedItemActionHelper.FeedOptions options;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;
    final ClipMeta clipMeta;
    final FeedItemActionHelper.FeedArticleListener feedArticleListener;
    final FeedItemActionHelper.FeedItemActionCallback feedItemActionCallback;

    ArticleItemClickListener(FeedItemView owner, String listType, MixFeedItemBvo feedItem, VoArticleDetail detail,
            int position, FeedItemActionHelper.FeedOptions options, FeedInfoBvo feedInfo,
            MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle,
            ClipMeta clipMeta, FeedItemActionHelper.FeedArticleListener feedArticleListener,
            FeedItemActionHelper.FeedItemActionCallback feedItemActionCallback) {
        this.owner = owner;
        this.listType = listType;
        this.feedItem = feedItem;
        this.detail = detail;
        this.position = position;
        this.options = options;
        this.feedInfo = feedInfo;
        this.typeSwitchHandle = typeSwitchHandle;
        this.clipMeta = clipMeta;
        this.feedArticleListener = feedArticleListener;
        this.feedItemActionCallback = feedItemActionCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result type is TOP only when the list type equals the owner's TOP constant; any
        // other list type, including null, counts as COMMON.
        new ActionTracker().track(
                ActionTracker.ActionType.CLIP,
                owner.TOP.equals(listType) ? ActionTracker.ResultType.TOP : ActionTracker.ResultType.COMMON,
                feedItem.entryId, ActionTracker.ReportAction.OPEN, "1", detail.getId(), "");

        // The left clip slot opens the article with no position argument; every other position
        // value is passed on to openArticle.
        if (position != FeedPositions.CLIP_POS_LEFT) {
            new ArticleLinkOpener(owner.activity, feedItem, options).openArticle(detail, position);
        } else {
            new ArticleLinkOpener(owner.activity, feedItem, options).openArticle(detail);
        }

        // Only one of these two branches runs. When feedInfo is present, only the statistic is
        // sent, with source "2". The type-switch handle runs only when feedInfo is null and a
        // handle was given.
        if (feedInfo != null) {
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    detail.getId(), "2");
        } else if (typeSwitchHandle != null) {
            typeSwitchHandle.articleHandle(detail, clipMeta, feedInfo);
        }

        // Both callbacks are optional, and each is skipped when null. When present, they run after
        // the article has been opened, the listener first and the action callback second.
        if (feedArticleListener != null) {
            feedArticleListener.onArticleSelected(detail);
        }

        if (feedItemActionCallback != null) {
            feedItemActionCallback.onFeedAction(feedItem);
        }
        NBSEventTraceEngine.onClickEventExit();

    }

}
