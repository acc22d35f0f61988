/*
 * Click handler for an article link row. It marks "article_link" as the current article in the
 * app's data statistics, logs a pinned, list or search click event, and only then opens the
 * article. Unlike the other article listeners it takes the event source from the article itself
 * and subtracts an offset from the position for rows that are not pinned.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkClickListener implements View.OnClickListener {
    final SecondGoodsListActivity.GoodsListCallback owner;
    final ArticleBvo article;
    final int position;
    /**
     * Amount subtracted from the 1-based position for list and search clicks; pinned clicks ignore
     * it.
     */
    final int offset;

    ArticleLinkClickListener(SecondGoodsListActivity.GoodsListCallback owner, ArticleBvo article, int posiotn, int offset) {
        this.owner = owner;
        this.article = article;
        this.position = posiotn;
        this.offset = offset;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle("article_link");

        ArticleParams.NoticeEvent eventParam;
        // A pin value above zero wins over the keyword check. Pinned rows keep the raw 1-based
        // position, while the others subtract offset: index 5 with offset 2 is logged as 5 + 1 - 2
        // = 4.
        if ((article.getPin() > 0))
            eventParam = ArticleParams.pinnedClick(owner.activity.clipId, article.getId(), position + 1, ArticleParams.sourceOf(article), owner.statisticTag);
        else if (TextUtils.isEmpty(owner.activity.keyword))
            eventParam = ArticleParams.listClick(owner.activity.clipId, article.getId(), position + 1 - offset , ArticleParams.sourceOf(article), owner.statisticTag);
        else
            eventParam = ArticleParams.searchClick(owner.activity.clipId, article.getId(), position + 1 - offset, ArticleParams.sourceOf(article), owner.statisticTag);
        // Here the event is logged before the article opens, which is the reverse of the order in
        // the other article click listeners.
        StatisticalUtil.runListTask(eventParam);

        (new ArticleLinkOpener(owner.activity.getActivity())).openArticle(article.getId(), false, 1);
        NBSEventTraceEngine.onClickEventExit();
    }


}
