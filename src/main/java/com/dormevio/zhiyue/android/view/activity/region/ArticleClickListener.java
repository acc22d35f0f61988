/*
 * Click handler for one article row in the goods list. It opens the article through
 * ArticleLinkOpener, then logs a list-click event with the owner's clip id and statistic tag. The
 * NBS enter and exit calls bracket the work for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.GoodsListCallback owner;
    final ArticleBvo article;
    final int position;
    
    ArticleClickListener(SecondGoodsListActivity.GoodsListCallback owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        (new ArticleLinkOpener(owner.activity.getActivity())).openArticle(article.getId(), false, 1);
        // The row index is shifted by one so the logged position counts from 1; the row at index 0
        // is reported as 1.
        ArticleParams.NoticeEvent eventParam = ArticleParams.listClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.EventSource.UNKNOW, owner.statisticTag);
        StatisticalUtil.runListTask(eventParam);
        NBSEventTraceEngine.onClickEventExit();
    }
}
