/*
 * Opens the clicked article and then records a statistics event for it, chosen by the activity's
 * current keyword. The body matches the keyword-aware listener, including the NBS enter and exit
 * calls around the work.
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
class ArticleClickWithoutKeywordListener implements View.OnClickListener {
    final SecondGoodsListActivity.GoodsListCallback owner;
    final ArticleBvo article;
    final int position;

    ArticleClickWithoutKeywordListener(SecondGoodsListActivity.GoodsListCallback owner, ArticleBvo article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        (new ArticleLinkOpener(owner.activity.getActivity())).openArticle(article.getId(), false, 1);
        ArticleParams.NoticeEvent eventParam;
        // With a null or empty keyword the click counts as a plain list click, otherwise as a
        // search click. The position is logged from 1, so index 0 becomes 1.
        if (TextUtils.isEmpty(owner.activity.keyword))
            eventParam = ArticleParams.listClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.EventSource.UNKNOW, owner.statisticTag);
        else
            eventParam = ArticleParams.searchClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.EventSource.UNKNOW, owner.statisticTag);
        StatisticalUtil.runListTask(eventParam);
        NBSEventTraceEngine.onClickEventExit();
    }
}
