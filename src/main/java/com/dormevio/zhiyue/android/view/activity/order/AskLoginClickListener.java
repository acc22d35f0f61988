/*
 * Positive-button callback of the consult login prompt. It starts the login screen for a result
 * with request code 1, which keeps it apart from the code 2 used by the buy and purchase prompts.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskLoginClickListener implements com.dormevio.zhiyue.android.view.widget.CuttDialogs.ClickCallback {
	final AskClickListener parent;
	AskLoginClickListener(AskClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResult(parent.activity.getActivity(), 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
