/*
 * Opens the article creator's profile on click by passing the activity, the creator's user id,
 * false and the article's item id to ProfileNavigator, without tracking.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForumUserPageClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ForumUserPageClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // articleCreator and article are read on each click, so both must be set before this view
        // can be clicked.
        ProfileNavigator.openProfile(activity, activity.articleCreator.getUserId(), false, activity.article.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
