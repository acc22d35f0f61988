/*
 * Opens the profile of one user from a multi-user feed row, using the holder's context and the
 * user's id, avatar and name. It then records a feed-view statistic keyed by that user id when the
 * feed item has feed info.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiUserItemClickListener implements View.OnClickListener {
    final MultiUserFeedHolder holder;
    final VoUserMe user;
    final MixFeedItemBvo feedItem;

    MultiUserItemClickListener(MultiUserFeedHolder holder, VoUserMe user, MixFeedItemBvo feedItem) {
        this.holder = holder;
        this.user = user;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ProfileNavigator.openProfile(holder.context, user.getUserId(), user.getAvatar(), user.getName(), false);
        // Navigation runs first, so the profile opens even when feed info is absent and the
        // statistic is skipped.
        if (feedItem.getFeedInfo() != null) {
            StatisticalUtil.feedView(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getType(), user.getUserId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
