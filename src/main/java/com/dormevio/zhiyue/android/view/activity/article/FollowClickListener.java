/*
 * Follows the user with the stored id when the bound view is clicked. Anonymous users are sent to
 * VipLoginActivity instead. The result of a real follow request goes to a FollowResultCallback,
 * which reaches back into this listener for the activity and the user id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final String userId;

    FollowClickListener(ArticleForumActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no model, nothing runs except the trace calls.
        if (activity.zhiyueModel != null) {
            if (activity.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(activity, ActionSource.ActionType.MESSAGE, userId);
            } else {
                new UserFollowTask(activity.zhiyueModel).follow(userId, new FollowResultCallback(this));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
