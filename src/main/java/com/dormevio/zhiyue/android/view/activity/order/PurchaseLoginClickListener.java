/*
 * Positive-button callback of the purchase login prompt. It starts the login screen for a result
 * with request code 2, using the detail activity reached through the parent listener. This is the
 * same code BuyLoginClickListener passes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PurchaseLoginClickListener implements com.dormevio.zhiyue.android.view.widget.CuttDialogs.ClickCallback {
	final PurchaseClickListener parent;
	PurchaseLoginClickListener(PurchaseClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResult(parent.activity.getActivity(), 2);
		NBSEventTraceEngine.onClickEventExit();
	}
}
