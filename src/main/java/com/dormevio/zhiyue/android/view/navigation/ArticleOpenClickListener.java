/*
 * Opens an article's detail screen when the view is clicked. The listener captures the article
 * when built, and on click passes the article's id to ArticleLinkOpener, using the activity that
 * hosts the captured view. The trace enter and exit calls bracket this work so the monitoring
 * agent records the click.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleOpenClickListener implements View.OnClickListener {
    final MutualArticleFeedHolder owner;
    final View view;
    final VoArticleDetail article;

    ArticleOpenClickListener(MutualArticleFeedHolder owner, View view, VoArticleDetail article) {
        this.owner = owner;
        this.view = view;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The captured view's context is cast to Activity, so that view must be attached to an
        // activity's window.
        new ArticleLinkOpener((Activity) view.getContext()).openArticle(article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
