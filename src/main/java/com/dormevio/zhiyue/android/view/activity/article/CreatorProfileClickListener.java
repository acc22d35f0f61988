/*
 * Tap handler for the creator header. It logs an ARTICLE_CREATOR/AVATAR tracking event with the
 * article id and the creator's user id. It then opens the creator's profile with their id, avatar
 * and name plus the article's item id. Unlike AdCreatorClickListener, it never sends a cpc report.
 * articleCreator is read at tap time, so updates from ArticleRefreshCallback are picked up without
 * rebinding.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreatorProfileClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    CreatorProfileClickListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionTracker().track(ActionTracker.ActionType.ARTICLE_CREATOR, ActionTracker.ResultType.AVATAR, this.activity.getArticleId(), ActionTracker.ReportAction.PROFILE, ActionTracker.ClickType.NULL, this.activity.articleCreator.getUserId(), "");
        ProfileNavigator.openProfile(this.activity.getActivity(), this.activity.articleCreator.getUserId(), this.activity.articleCreator.getAvatar(), this.activity.articleCreator.getName(), false, true, this.activity.article.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
