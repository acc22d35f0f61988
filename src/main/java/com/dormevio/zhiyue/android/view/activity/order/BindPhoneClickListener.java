/*
 * Dialog click callback that sends the user from the order detail edit screen to the phone-binding
 * screen, with the click-tracing enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements CuttDialogs.ClickCallback {

	final OrderDetailEditActivity activity;

	BindPhoneClickListener(OrderDetailEditActivity orderDetailEditActivity) {
		activity = orderDetailEditActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The values 12, an empty string and "bind" are passed through unchanged to the start
		// method of the phone-binding activity.
		VipBindPhoneActivity.start(activity.getActivity(), 12, "", "bind");
		NBSEventTraceEngine.onClickEventExit();
	}
}
