/*
 * Click handler that opens an article by item id, logs a feed view when feed info is present and
 * reports the entry click through the helper. Unlike ArticleDetailClickListener, it records no
 * detail statistic first.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleOpenClickListener implements View.OnClickListener {
    final VoArticleDetail article;
    final MixFeedItemBvo feedItem;
    final FeedInfoBvo feedInfo;
    final long sourceId;
    final FeedItemActionHelper owner;

    ArticleOpenClickListener(FeedItemActionHelper owner, VoArticleDetail article, MixFeedItemBvo feedItem,
            FeedInfoBvo feedInfo, long sourceId) {
        this.owner = owner;
        this.article = article;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The early return on a null article still calls the trace exit, so each enter has its
        // matching exit.
        if (article == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        new ArticleLinkOpener(owner.activity, feedItem).openArticle(article.getItemId());
        // sourceId is sent as its decimal string. Missing feed info skips only this log, not the
        // entry report below.
        if (feedInfo != null)
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    sourceId + "", "2");
        owner.reportEntryClick(feedItem, sourceId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
