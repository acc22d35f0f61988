/*
 * Handles a click on one mixed feed item under an article, opening either a recommended article or
 * an ad target and reporting the click through StatisticalUtil with the current article's item id.
 * The item's type string picks the branch: "article" opens through the activity's article
 * statistics, and "ad" is routed by the ad's template and jump type. Every path ends with the
 * trace engine exit call, including the early returns.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final MixFeedItemBvo feedItem;

    FeedItemClickListener(ArticleForumActivity activity, MixFeedItemBvo feedItem) {
        this.activity = activity;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An article item with no article object, or an item of any other type, falls through, so
        // only the trace exit runs.
        if (StringUtils.equals(feedItem.getType(), "article") && feedItem.getArticle() != null) {
            activity.articleStatistics.openArticle(feedItem.getArticle().getId(), false, 1);
            StatisticalUtil.runListTask(ArticleParams.createEvent(activity.article.getItemId(), feedItem.getArticle().getId(), ArticleParams.LinkType.ARTICLE_RECOMMEND));
        }  else if (StringUtils.equals(feedItem.getType(), "ad") && feedItem.getAd() != null) {
            int jumpType = feedItem.getAd().getType();
            String link = feedItem.getAd().getLink();
            ArticleBvo articleBvo = feedItem.getAd().getArticle();
            int template = feedItem.getAd().getTemplate();
            // Templates 1, 2, 3 and 5 are routed by jumpType: 0 opens the ad link in
            // InternalBrowser, 1 opens the ad's article, and other jump types do nothing. Template
            // 4 opens the ad's article without looking at jumpType, and any other template does
            // nothing.
            if (template == 1 || template == 2 || template == 3 || template == 5) {

                if (jumpType == 0) {
                    Intent intent = new Intent(activity.getActivity(), InternalBrowser.class);
                    intent.putExtra("url", link);
                    activity.startActivity(intent);
                    // The ad id becomes a string by appending an empty string, and this event
                    // carries no area id, unlike the article branches below.
                    StatisticalUtil.runListTask(ArticleParams.createEvent(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ArticleParams.LinkType.ARTICLE_RECOMMEND));
                } else if (jumpType == 1) {  // 跳转文章
                    if (articleBvo == null) {
                        // Exit must be called before returning, so every enter still has a
                        // matching exit.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    new ArticleLinkOpener(activity.getActivity(), feedItem).openArticle(articleBvo.getItemId());

                    // The area id is taken from the item's area description and is null when there
                    // is none.
                    String areaId = feedItem != null && feedItem.getAreaDesc() != null ? feedItem.getAreaDesc().getAreaId() : null;
                    StatisticalUtil.runListTask(ArticleParams.createEvent(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ArticleParams.LinkType.ARTICLE_RECOMMEND, areaId));
                }
            } else if (template == 4) {
                if (articleBvo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String areaId = feedItem != null && feedItem.getAreaDesc() != null ? feedItem.getAreaDesc().getAreaId() : null;
                new ArticleLinkOpener(activity.getActivity(), feedItem).openArticle(articleBvo.getItemId());
                StatisticalUtil.runListTask(ArticleParams.createEvent(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ArticleParams.LinkType.ARTICLE_RECOMMEND, areaId));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
