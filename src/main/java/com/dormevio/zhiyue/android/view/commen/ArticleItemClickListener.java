/*
 * Click handler for an article row. It tracks the entry click when the feed item names an entry,
 * then opens the article through ArticleLinkOpener in the given navigation mode. Next it either
 * logs a feed view or hands the article to the helper's type switch handle. Last, it notifies the
 * helper's article and bottom listeners when they are set.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {
    final MixFeedItemBvo feedItem;
    final String source;
    final VoArticleDetail article;
    final int mode;
    final FeedItemActionHelper.FeedOptions callback;
    final FeedInfoBvo feedInfo;
    final ClipMeta clip;
    final FeedItemActionHelper owner;

    ArticleItemClickListener(FeedItemActionHelper owner, MixFeedItemBvo feedItem, String source,
            VoArticleDetail article, int mode, FeedItemActionHelper.FeedOptions callback, FeedInfoBvo feedInfo, ClipMeta clip) {
        this.owner = owner;
        this.feedItem = feedItem;
        this.source = source;
        this.article = article;
        this.mode = mode;
        this.callback = callback;
        this.feedInfo = feedInfo;
        this.clip = clip;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Tracking runs only for a non-blank entry. A CLIP entry is tagged TOP or NOT_TOP by
        // comparing source with the helper's TOP value; any other entry passes its own subEntry
        // instead.
        if (StringUtils.isNotBlank(feedItem.entry)) {
            if (feedItem.entry.equals(ActionTracker.ActionType.CLIP)) {
                // Because equals on a null argument returns false, a null source is tracked as
                // NOT_TOP.
                new ActionTracker().track(ActionTracker.ActionType.CLIP, owner.TOP.equals(source) ? ActionTracker.ResultType.TOP : ActionTracker.ResultType.NOT_TOP, feedItem.entryId, ActionTracker.ReportAction.CLICK, "0", this.article.getId(), "");
            } else {
                new ActionTracker().track(feedItem.entry, feedItem.subEntry, feedItem.entryId, ActionTracker.ReportAction.CLICK, "0", this.article.getId(), "");
            }
        }

        // MODE_DIRECT uses the single-argument open; any other mode value is passed on to the
        // two-argument overload.
        if (mode != ClipNavigator.MODE_DIRECT) {
            new ArticleLinkOpener(owner.activity,
                    feedItem, callback).openArticle(article, mode);
        } else {
            new ArticleLinkOpener(owner.activity,
                    feedItem, callback).openArticle(article);
        }

        // The type switch handle is reached only when feedInfo is null, so its third argument is
        // always null.
        if (feedInfo != null) {
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    article.getId(), "2");
        } else if (owner.typeSwitchHandle != null) {
            owner.typeSwitchHandle.articleHandle(article, clip, feedInfo);
        }

        // Both listener calls run after the article has been opened, and each is skipped when the
        // helper leaves that listener null.
        if (owner.articleListener != null) {
            owner.articleListener.onArticleSelected(article);
        }

        if (owner.bottomListener != null) {
            owner.bottomListener.onFeedAction(feedItem);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
