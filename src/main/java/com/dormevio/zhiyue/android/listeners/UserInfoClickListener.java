/*
 * Opens the profile of the user captured when the listener was built, passing that user's id and
 * false to ProfileNavigator.openProfile. The user info must not be null, because its id is read on
 * each click.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoClickListener implements View.OnClickListener {
    final ArticleListHelper helper;
    final Context context;
    final UserInfo userInfo;

    UserInfoClickListener(ArticleListHelper helper, Context context, UserInfo userInfo) {
        this.helper = helper;
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ProfileNavigator.openProfile(context, userInfo.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
