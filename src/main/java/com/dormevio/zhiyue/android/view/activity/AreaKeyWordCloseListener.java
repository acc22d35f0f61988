/*
 * Click handler that closes the AreaKeyWordFeedActivity it was built with; the finish call is
 * wrapped between the trace engine's enter and exit calls so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaKeyWordCloseListener implements View.OnClickListener {

	final AreaKeyWordFeedActivity activity;

	AreaKeyWordCloseListener(AreaKeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
