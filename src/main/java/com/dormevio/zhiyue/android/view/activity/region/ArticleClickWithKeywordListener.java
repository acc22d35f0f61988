/*
 * Click handler for an article row that opens the article and then logs a click event. Whether it
 * logs a list click or a search click depends on whether the activity currently holds a search
 * keyword. The NBS trace calls wrap the whole handler.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickWithKeywordListener implements View.OnClickListener {
    final SecondGoodsListActivity.GoodsListCallback owner;
    final ArticleBvo article;
    final int position;
    ArticleClickWithKeywordListener(SecondGoodsListActivity.GoodsListCallback owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        (new ArticleLinkOpener(owner.activity.getActivity())).openArticle(article.getId(), false, 1);
        ArticleParams.NoticeEvent eventParam;
        // TextUtils.isEmpty treats both null and "" as no keyword, so a list click is logged; any
        // other keyword logs a search click. Both use a 1-based position, so the row at index 4 is
        // logged as 5.
        if (TextUtils.isEmpty(owner.activity.keyword))
            eventParam = ArticleParams.listClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.EventSource.UNKNOW, owner.statisticTag);
        else
            eventParam = ArticleParams.searchClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.EventSource.UNKNOW, owner.statisticTag);
        StatisticalUtil.runListTask(eventParam);
        NBSEventTraceEngine.onClickEventExit();
    }
}
