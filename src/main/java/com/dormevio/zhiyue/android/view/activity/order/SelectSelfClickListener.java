/*
 * Selects self pickup on the order confirmation screen. It clears the home-delivery box, checks
 * the self box, closes the keyboard and recalculates the price.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectSelfClickListener implements android.view.View.OnClickListener {
	final OrderProductPlaceConfirmActivity activity;
	SelectSelfClickListener(OrderProductPlaceConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(false);
		((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(true);
		IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		// The price is recomputed after the boxes change, so updatePrice sees the new delivery
		// choice. SubmitOrderClickListener later sends self=1 from this same box.
		activity.updatePrice();
		NBSEventTraceEngine.onClickEventExit();
	}
}
