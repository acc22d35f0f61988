/*
 * On click, removes the user id given at construction from the settings store and hides the
 * editing activity's video panel, inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 用户移除 */
@NBSInstrumented
class UserRemoveClickListener implements View.OnClickListener {
	final TougaoAutoSaveActivity activity;
	final AppSettings userStore;
	final String userId;

	UserRemoveClickListener(TougaoAutoSaveActivity activity, AppSettings userStore, String userId) {
		this.activity = activity;
		this.userStore = userStore;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		// The user id is fixed at construction, and removal happens before the panel is hidden.
		userStore.removeUser(userId);
		activity.hideVideoPanel();
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
