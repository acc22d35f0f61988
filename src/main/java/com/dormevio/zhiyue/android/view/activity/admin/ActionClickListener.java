/*
 * Click listener that asks the owning TougaoPreviewActivity to reset its comment input, with the
 * handler wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
	ActionClickListener(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The reset logic lives in the activity, and this listener keeps no state of its own.
		activity.resetCommentInput();
		NBSEventTraceEngine.onClickEventExit();
	}

	final TougaoPreviewActivity activity;
}
