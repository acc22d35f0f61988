/*
 * On click, removes the user id given at construction from the settings store and hides the
 * editing activity's video panel; the body is the same as UserRemoveClickListener's.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 用户解绑 */
@NBSInstrumented
class UserUnbindClickListener implements View.OnClickListener {
	final TougaoAutoSaveActivity activity;
	final AppSettings userStore;
	final String userId;

	UserUnbindClickListener(TougaoAutoSaveActivity activity, AppSettings userStore, String userId) {
		this.activity = activity;
		this.userStore = userStore;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		// Removal happens before the panel is hidden, and the user id is the one captured at
		// construction.
		userStore.removeUser(userId);
		activity.hideVideoPanel();
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
