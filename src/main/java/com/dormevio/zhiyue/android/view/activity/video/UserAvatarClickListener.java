/*
 * Handles a tap on the avatar of the activity's user. It first reports an ARTICLE action with the
 * AVATAR report action to ActionTracker, using the article id and user id. It then opens that
 * user's profile through ProfileNavigator with the id, avatar and name.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开用户主页
 */
@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	UserAvatarClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Tracking comes first, so the track call is made even if openProfile later throws.
		new ActionTracker().track(ActionTracker.ActionType.ARTICLE, ActionTracker.ResultType.SUCCESS, activity.articleBvo.getId(), ActionTracker.ReportAction.AVATAR, ActionTracker.ClickType.NULL, activity.user.getUserId(), "");
		ProfileNavigator.openProfile(activity.getActivity(), activity.user.getUserId(), activity.user.getAvatar(), activity.user.getName(), false, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
