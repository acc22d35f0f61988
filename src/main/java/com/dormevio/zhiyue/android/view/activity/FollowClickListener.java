/*
 * Handles a tap on the follow button that FollowStatusHandler installs: it reads the current user
 * from the activity's model, then either starts login for a result or asks the activity to follow
 * or unfollow.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
	final FollowStatusHandler outer;

	FollowClickListener(FollowStatusHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = outer.activity.zhiyueModel.getUser();
		// A null user is handled like an anonymous one, so login is always required before any
		// follow request is sent.
		if (user == null || user.isAnonymous()) {
			VipLoginActivity.startForResult(outer.activity, outer.activity.requestCode);
		} else {
			outer.activity.followTag(outer.activity.followIndex);
		}
NBSEventTraceEngine.onClickEventExit();
	}
}
