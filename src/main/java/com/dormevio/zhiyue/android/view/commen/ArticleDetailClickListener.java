/*
 * Click handler for a feed article. It records a detail statistic and opens the article by item
 * id. It then logs a feed view when feed info is present and finally reports the entry click
 * through the helper.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDetailClickListener implements View.OnClickListener {
    final VoArticleDetail article;
    final MixFeedItemBvo feedItem;
    final FeedInfoBvo feedInfo;
    final long sourceId;
    final FeedItemActionHelper owner;

    ArticleDetailClickListener(FeedItemActionHelper owner, VoArticleDetail article, MixFeedItemBvo feedItem, FeedInfoBvo feedInfo, long sourceId) {
        this.owner = owner;
        this.article = article;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null article ends the click early, but the trace exit still runs so the enter/exit
        // pair stays balanced.
        if (article == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // feedItem is dereferenced here without a check, so it must be non-null whenever article
        // is.
        StatisticalUtil.runDetailTask(ArticleParams.create(article.getClipId(), article.getItemId(), feedItem.getPostion(),
                ArticleParams.EventSource.UNKNOW));
        new ArticleLinkOpener(owner.activity, feedItem).openArticle(article.getItemId());
        // The feed view log sends sourceId as its decimal string. Without feed info this log is
        // skipped, but the entry click is still reported below.
        if (feedInfo != null)
            StatisticalUtil.feedView(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    sourceId + "", "2");

        owner.reportEntryClick(feedItem, sourceId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
