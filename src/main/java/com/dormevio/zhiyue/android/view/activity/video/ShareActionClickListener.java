package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareActionClickListener implements View.OnClickListener {
	final VideoDetailView view;

	ShareActionClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// When callbackRegistry is null, the tap does nothing.
		if (this.view.callbackRegistry != null) {
			this.view.callbackRegistry.clearCallbacks(this.view.callback);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
