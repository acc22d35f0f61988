/*
 * Handles a click on the author of an article shown in ArticleForumActivity, and reads every value
 * it needs from that activity's fields at click time. When the page came from a feed item of type
 * "ad", it first calls cpcUserShow on the model with the article's clip and item ids. It then
 * records an AUTHOR_AVATAR action with VIEW_PROFILE and opens the creator's profile.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdAuthorClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AdAuthorClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null check comes first, so a page opened without a feed item skips the ad report;
        // any type other than "ad", null included, also skips it.
        if (activity.mixFeedItemBvo != null && "ad".equals(activity.mixFeedItemBvo.getType())) {
            activity.zhiyueModel.cpcUserShow(activity, activity.article.getClipId(), activity.article.getItemId(), new com.okhttplib.a.e<>());
        }

        // Tracking runs before navigation and sends the creator's user id with an empty string as
        // the last argument.
        new ActionTracker().track(ActionTracker.ActionType.AUTHOR_AVATAR, ActionTracker.ResultType.ARTICLE, activity.getArticleId(), ActionTracker.ReportAction.VIEW_PROFILE, ActionTracker.ClickType.NULL, activity.articleCreator.getUserId(), "");
        ProfileNavigator.openProfile(activity.getActivity(), activity.articleCreator.getUserId(), activity.articleCreator.getAvatar(), activity.articleCreator.getName(), false, true, activity.article.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
