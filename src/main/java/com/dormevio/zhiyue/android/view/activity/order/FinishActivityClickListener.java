/*
 * Closes the delete-order activity when its view is clicked. No result is set here, so the caller
 * receives whatever result the activity already holds.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements android.view.View.OnClickListener {

	final OrderDeleteActivity activity;

	FinishActivityClickListener(OrderDeleteActivity orderDeleteActivity) {
		activity = orderDeleteActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
