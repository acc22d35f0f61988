/*
 * Opens the carpool helper screen for the activity's current clip on click, after tracking a
 * carpool-helper click action for that clip; the whole body runs between the trace engine's enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarpoolHelperClickListener implements View.OnClickListener {
	final TougaoAutoSaveActivity activity;

	CarpoolHelperClickListener(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		// clipId is read at click time, so the tracked event and the opened screen both follow
		// whatever clip the activity holds then.
		new ActionTracker().track(ActionTracker.ActionType.CARPOOL_HELPER, "", activity.clipId,
				ActionTracker.ReportAction.CLICK_CARPOOL_HELPER, "", "", "");
		CarpoolHelperActivity.start(activity, activity.clipId);
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
