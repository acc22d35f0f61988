/*
 * Opens the helper's current article when a feed row is tapped, then logs a list statistics event
 * chosen by the feed item's source string. The event carries the article's item id, the row
 * position taken from the feed item, and the article's source.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {
    final ArticleListHelper helper;
    final Context context;
    final MixFeedItemBvo feedItem;

    ArticleItemClickListener(ArticleListHelper helper, Context context, MixFeedItemBvo feedItem) {
        this.helper = helper;
        this.context = context;
        this.feedItem = feedItem;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article that is opened and logged comes from the helper; feedItem supplies only the
        // source string and the row position.
        helper.openArticle(context, helper.article, false);
        String from = feedItem.getFrom();
        // Any source value other than the three tested below logs no event.
        if (StringUtils.equals(from,
                "hotArticle")) {
            StatisticalUtil.runListTask(ArticleParams.createEvent(
                    ArticleParams.EventType.TRENDINGLIST, helper.article.getItemId(),
                    feedItem.getPostion() , ArticleParams
                            .sourceOf(helper.article)));
        } else if (StringUtils.equals(from,
                "profile")) {
            // For profile lists, the event type depends on whether the article creator's id equals
            // the user id held by the application's model delegate. A missing creator gives an
            // empty id for this comparison.
            UserInfo userInfo = helper.article.getCreator();
            String userId = userInfo != null ? userInfo.getUserId() : "";
            StatisticalUtil.runListTask(ArticleParams.createEvent(
                    StringUtils.equals(
                            userId,
                            ZhiyueApplication.getInstance().getModelDelegate()
                                    .getUserId()) ? ArticleParams.EventType.VIPCENTER_OTHER
                            : ArticleParams.EventType.USER_ACTIVITYS, helper.article
                            .getItemId(), feedItem.getPostion() , ArticleParams
                            .sourceOf(helper.article)));
        } else if (StringUtils.equals(from,
                "from_article_posts")) {
            StatisticalUtil.runListTask(ArticleParams.createEvent(
                    ArticleParams.EventType.ARTICLEPOSTLIST, helper.article.getItemId(),
                    feedItem.getPostion(), ArticleParams
                            .sourceOf(helper.article)));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
