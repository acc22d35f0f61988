/*
 * Click handler that asks the editing activity to show its link input dialog for the current user,
 * wrapped in the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AnonymousToggleClickListener implements View.OnClickListener {
	final TougaoAutoSaveActivity activity;

	AnonymousToggleClickListener(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		// The user id is read at click time, not when the listener is built, so it follows the
		// account current at that moment.
		activity.showLinkInputDialog(activity.userSettings.getCurrentUserId());
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
