/*
 * Handles a tap by calling the activity's showDetailActions.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailActionClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	DetailActionClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Trace enter and exit calls wrap the activity call; the exit call is skipped if
		// showDetailActions throws.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.showDetailActions();
		NBSEventTraceEngine.onClickEventExit();
	}
}
