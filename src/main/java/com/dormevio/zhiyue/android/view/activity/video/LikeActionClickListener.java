/*
 * Handles a tap by registering the view's videoListener on its videoController through
 * addCallback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeActionClickListener implements View.OnClickListener {
	final VideoDetailView view;

	LikeActionClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Trace enter and exit calls wrap the body; the exit call is skipped if addCallback
		// throws.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// When videoController is null, the tap does nothing.
		if (this.view.videoController != null) {
			this.view.videoController.addCallback(this.view.videoListener);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
