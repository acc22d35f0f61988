/*
 * Submits the trimmed text of the appeal field as an appeal for the activity's current order, or
 * shows a toast instead of sending anything when the text is blank.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CustomerAppealSubmitListener implements android.view.View.OnClickListener {

	final OrderCustomerAppealActivity activity;
	final EditText editText;

	CustomerAppealSubmitListener(OrderCustomerAppealActivity orderCustomerAppealActivity, EditText editText) {
		activity = orderCustomerAppealActivity;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Trimming first means input made only of whitespace counts as blank and is rejected by
		// the check below.
		String content = editText.getText().toString().trim();

		if (StringUtils.isNotBlank(content)) {
			// A new DiscountRequest is built from the application's model delegate on each click.
			// It reads activity.orderMeta for the order id, so that field must already be loaded.
			// The result goes to a new AppealCallback created on the activity instance.
			DiscountRequest discountRequest = new DiscountRequest(((ZhiyueApplication) activity.getApplication())
					.getModelDelegate());
			discountRequest.submitAppeal(activity.orderMeta.getOrderId(), content,
					activity.new AppealCallback());
		} else {
			ToastUtils.show(activity, R.string.order_customer_appeal_blank);
		}
		// The trace exit runs on both branches, because it comes after the if.
		NBSEventTraceEngine.onClickEventExit();
	}
}
