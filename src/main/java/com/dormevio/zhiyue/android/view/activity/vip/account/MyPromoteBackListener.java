/*
 * Click listener for a back control on the promote screen; it finishes the held MyPromoteActivity,
 * with the finish call placed between the tracing engine's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPromoteBackListener implements View.OnClickListener {
	final MyPromoteActivity activity;

	MyPromoteBackListener(MyPromoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
