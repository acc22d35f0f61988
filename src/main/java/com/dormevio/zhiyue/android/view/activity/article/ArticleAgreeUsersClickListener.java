/*
 * Opens the agree-users screen for the current article when the bound view is tapped. It passes
 * the activity, the article id and 0 to ArticleAgreeUsersActivity.start, between the click trace
 * enter and exit calls. The article is read at tap time, so a reloaded article is used without
 * rebinding.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAgreeUsersClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ArticleAgreeUsersClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(this.activity.getActivity(), this.activity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
