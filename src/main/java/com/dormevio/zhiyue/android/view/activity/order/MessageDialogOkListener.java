/*
 * OK-button callback for the message dialog that OrderRemoveCallback shows when a removal returns
 * a non-zero result. Its click does nothing beyond the tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageDialogOkListener implements CuttDialogs.ClickCallback {

	final OrderRemoveCallback removeCallback;

	MessageDialogOkListener(OrderRemoveCallback orderRemoveCallback) {
		removeCallback = orderRemoveCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
