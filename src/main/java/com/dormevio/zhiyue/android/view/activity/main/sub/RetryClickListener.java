/*
 * Retry handler for the network-unusable panel that GrabLoadResultCallback shows on a failed load.
 * It re-enables loading on the adapter and hides the panel. The panel can then appear again if the
 * next result also fails.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
	final GrabLoadResultCallback callback;

	RetryClickListener(GrabLoadResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		callback.owner.adapter.setLoadingEnabled(true);
		callback.owner.findViewById(R.id.lay_network_unusable).setVisibility(
				View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
