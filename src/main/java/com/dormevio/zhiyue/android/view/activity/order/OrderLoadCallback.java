/*
 * Receives the loaded order for the customer appeal screen. A successful result is stored on the
 * activity and the view is built from it; otherwise an error toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;

class OrderLoadCallback implements DiscountRequest.OrderAppealCallback {

	final OrderCustomerAppealActivity activity;

	OrderLoadCallback(OrderCustomerAppealActivity orderCustomerAppealActivity) {
		activity = orderCustomerAppealActivity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handleResult(Exception e, OrderOrderMeta result) {
		// Both checks are needed because initView works from orderMeta. A null result without an
		// exception therefore also takes the error branch, where e is null.
		if (e == null && result != null) {
			activity.orderMeta = result;
			activity.initView();
		} else {
			ToastUtils.showError(activity.getActivity(), e);
		}
	}
}
