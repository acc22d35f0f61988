/*
 * Opens a related article from the article screen when the bound view is clicked. It first reports
 * a recommend link event from the current article's item id to the related article's id. It then
 * asks the view's article statistics to open the related article, passing the related article's
 * action along.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.RelatedArticle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RelatedArticleClickListener implements View.OnClickListener {
    /**
     * Unlike the other listeners here, this one holds an ArticleActivityView rather than an
     * ArticleForumActivity.
     */
    final ArticleActivityView activity;
    final Article article;
    final RelatedArticle relatedArticle;

    RelatedArticleClickListener(ArticleActivityView activity, Article article, RelatedArticle relatedArticle) {
        this.activity = activity;
        this.article = article;
        this.relatedArticle = relatedArticle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        StatisticalUtil.runListTask(ArticleParams.createEvent(article.getItemId(), relatedArticle.getId(), ArticleParams.LinkType.ARTICLE_RECOMMEND));
        activity.articleStatistics.openArticle(relatedArticle.getId(), false, 1, relatedArticle.getAction());
        NBSEventTraceEngine.onClickEventExit();
    }
}
