/*
 * Click handler for one row of the mutual-article list: on a tap it opens the article with the
 * bound id through ArticleLinkOpener. The work sits between the NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final MutualArticleFeedHolder holder;
    final View view;
    final VoArticleDetail bvo;

    ArticleClickListener(MutualArticleFeedHolder mutualArticleFeedHolder, View view, VoArticleDetail bvo) {
        this.holder = mutualArticleFeedHolder;
        this.view = view;
        this.bvo = bvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row view's context is cast to Activity, so the row must have been inflated from an
        // Activity context or the cast throws.
        new ArticleLinkOpener((Activity) view.getContext()).openArticle(bvo.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
