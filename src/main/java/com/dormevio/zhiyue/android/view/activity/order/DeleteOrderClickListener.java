/*
 * Click handler that asks the delete activity to remove the item named by the "itemId" extra of
 * the intent that launched it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteOrderClickListener implements android.view.View.OnClickListener {

	final OrderDeleteActivity activity;

	DeleteOrderClickListener(OrderDeleteActivity orderDeleteActivity) {
		activity = orderDeleteActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The second argument is always the string "1". If the intent carries no "itemId" extra,
		// getStringExtra yields null, and that null is what gets passed on.
		activity.deleteOrder(activity.getIntent().getStringExtra("itemId"), String.valueOf(1));
		NBSEventTraceEngine.onClickEventExit();
	}
}
