/*
 * Handles the order confirmation's submit button. It adds the delivery choices to the order
 * parameters and picks the payment way from the checkboxes. It then validates the parameters and
 * submits them with the item id and revision from the launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@NBSInstrumented
class SubmitOrderClickListener implements android.view.View.OnClickListener {
	final OrderProductPlaceConfirmActivity activity;
	final OrderParamsHolder orderParams;
	final Map extraParams;
	SubmitOrderClickListener(OrderProductPlaceConfirmActivity activity, OrderParamsHolder orderParams,
			Map extraParams) {
		this.activity = activity;
		this.orderParams = orderParams;
		this.extraParams = extraParams;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The button is disabled first so a second tap cannot start another submit. Only the
		// failed-check path below turns it back on here.
		activity.findViewById(R.id.btn_buy).setEnabled(false);
		String apiKeyName = orderParams.getApiKeyName();
		Set<String> requiredParamNames = orderParams.getRequiredParamNames();
		TreeMap<String, String> paramMap = orderParams.getParamMap();
		if (((CheckBox) activity.findViewById(R.id.check_select_self)).isChecked()) {
			paramMap.put("self", "1");
		}
		if (((CheckBox) activity.findViewById(R.id.check_select_to_home)).isChecked()) {
			paramMap.put("toHome", "1");
		}
		// Cash is the default: payWay is "0" unless the online box is checked, in which case it
		// becomes "1".
		String payWay = "0";
		if (((CheckBox) activity.findViewById(R.id.check_select_online)).isChecked()) {
			payWay = "1";
		}
		if (!activity.checkParams(apiKeyName, requiredParamNames, paramMap)) {
			activity.findViewById(R.id.btn_buy).setEnabled(true);
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// getStringExtra returns null when the intent lacks the extra, and that null is passed on
		// as is.
		String originId = activity.getIntent().getStringExtra("ITEM_ID");
		String originRev = activity.getIntent().getStringExtra("ITEM_REV");
		activity.submitOrder(originId, originRev, extraParams, paramMap, payWay);
		NBSEventTraceEngine.onClickEventExit();
	}
}
