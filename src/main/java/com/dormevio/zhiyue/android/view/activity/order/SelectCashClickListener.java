/*
 * Selects cash payment on the order confirmation screen by checking the cash box and unchecking
 * the online box, so the two act as one choice. SubmitOrderClickListener sends payWay "0" whenever
 * the online box is unchecked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCashClickListener implements android.view.View.OnClickListener {
	final OrderProductPlaceConfirmActivity activity;
	SelectCashClickListener(OrderProductPlaceConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((CheckBox) activity.findViewById(R.id.check_select_online)).setChecked(false);
		((CheckBox) activity.findViewById(R.id.check_select_cash)).setChecked(true);
		// The keyboard is closed too, in case a text field such as the discount code still has
		// focus.
		IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
