/*
 * Handles a tap by calling the activity's refreshDetail.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailOpenClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	DetailOpenClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Trace enter and exit calls wrap the body; the exit call is skipped if refreshDetail
		// throws.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.refreshDetail();
		NBSEventTraceEngine.onClickEventExit();
	}
}
