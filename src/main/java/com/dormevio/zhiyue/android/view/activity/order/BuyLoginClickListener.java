/*
 * Positive-button callback of the buy login prompt. It starts the login screen for a result with
 * request code 2, using the detail activity reached through the parent listener.
 * PurchaseLoginClickListener uses the same code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuyLoginClickListener implements com.dormevio.zhiyue.android.view.widget.CuttDialogs.ClickCallback {
	final BuyClickListener parent;
	BuyLoginClickListener(BuyClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResult(parent.activity.getActivity(), 2);
		NBSEventTraceEngine.onClickEventExit();
	}
}
