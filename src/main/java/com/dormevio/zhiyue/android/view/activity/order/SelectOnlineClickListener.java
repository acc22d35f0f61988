/*
 * Selects online payment by checking the online box and clearing the cash box, keeping exactly one
 * of the two checked. With the online box checked, SubmitOrderClickListener sends payWay "1".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectOnlineClickListener implements android.view.View.OnClickListener {
	final OrderProductPlaceConfirmActivity activity;
	SelectOnlineClickListener(OrderProductPlaceConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((CheckBox) activity.findViewById(R.id.check_select_online)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.check_select_cash)).setChecked(false);
		// Unlike the self-pickup choice, this payment choice closes the keyboard but does not call
		// updatePrice.
		IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
