/*
 * Handles the apply-discount button on the order confirmation screen. It reads the code typed into
 * the discount field and, unless it is blank, requests the discount for the activity's product
 * through DiscountRequest. DiscountResultCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscountApplyClickListener implements android.view.View.OnClickListener {
	final OrderProductPlaceConfirmActivity activity;
	DiscountApplyClickListener(OrderProductPlaceConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String discountCode = ((EditText) activity.findViewById(R.id.text_discount_code)).getText().toString();
		if (StringUtils.isBlank(discountCode)) {
			activity.notice(R.string.order_need_discount_code);
			// The exit call is repeated before this early return so the trace enter and exit calls
			// stay paired.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// 获取折扣信息
		new DiscountRequest(((ZhiyueApplication) activity.getApplication()).getModelDelegate()).requestDiscount(
				activity.productId, discountCode, activity.discountParam, new DiscountResultCallback(this, discountCode));
		NBSEventTraceEngine.onClickEventExit();
	}
}
