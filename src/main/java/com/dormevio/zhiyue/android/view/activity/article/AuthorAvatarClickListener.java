/*
 * Records an AUTHOR_AVATAR action with VIEW_PROFILE for the current article, then opens the
 * creator's profile. Unlike the plain profile listeners, it also passes the creator's avatar and
 * name, and true as a second flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AuthorAvatarClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AuthorAvatarClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event goes out before ProfileNavigator runs, so it is recorded even though the click
        // leads away from this screen; the empty string fills the last slot.
        new ActionTracker().track(ActionTracker.ActionType.AUTHOR_AVATAR, ActionTracker.ResultType.ARTICLE, activity.getArticleId(), ActionTracker.ReportAction.VIEW_PROFILE, ActionTracker.ClickType.NULL, activity.articleCreator.getUserId(), "");
        // The flags are false then true, with the article's item id last, the same as the ad
        // author listener uses.
        ProfileNavigator.openProfile(activity.getActivity(), activity.articleCreator.getUserId(), activity.articleCreator.getAvatar(), activity.articleCreator.getName(), false, true, activity.article.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
