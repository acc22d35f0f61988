/*
 * Handles a tap on the avatar of the VideoDetailView's user. It first reports an ARTICLE action
 * with the AVATAR report action to ActionTracker, using the article id and user id. It then opens
 * that user's profile from the view's context.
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
class ViewUserAvatarClickListener implements View.OnClickListener {
	final VideoDetailView view;

	ViewUserAvatarClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Tracking comes first, so the track call is made even if openProfile later throws.
		new ActionTracker().track(ActionTracker.ActionType.ARTICLE, ActionTracker.ResultType.SUCCESS, this.view.articleBvo.getId(), ActionTracker.ReportAction.AVATAR, ActionTracker.ClickType.NULL, this.view.user.getUserId(), "");
		ProfileNavigator.openProfile(this.view.getContext(), this.view.user.getUserId(), this.view.user.getAvatar(), this.view.user.getName(), false, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
