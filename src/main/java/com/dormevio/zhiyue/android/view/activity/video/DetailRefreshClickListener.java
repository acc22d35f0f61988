/*
 * Handles a tap by calling setData on the VideoDetailView again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 刷新
 */
@NBSInstrumented
class DetailRefreshClickListener implements View.OnClickListener {
	final VideoDetailView view;

	DetailRefreshClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Trace enter and exit calls wrap the body; the exit call is skipped if setData throws.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.view.setData();
		NBSEventTraceEngine.onClickEventExit();
	}
}
