/*
 * Async callback for saving delivery settings. onBegin shows a progress dialog, and handle casts
 * the result to ActionMessage and passes it to onSaveResult. onSaveResult closes the progress,
 * applies a successful save to the local model and leaves the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeliverySaveCallback implements AsyncQueryTask.AsyncQueryCallback {
	final DispatchingSettingActivity activity;
	final OrderDeliveryMeta meta;
	DeliverySaveCallback(DispatchingSettingActivity activity, OrderDeliveryMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}
	@Override
	public void onBegin() {
		activity.showProgress(R.string.setting_save);
	}
	public void onSaveResult(Exception ex, ActionMessage message, int statusCode) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		// On an exception the error is shown as a toast and the screen is left without touching
		// the model.
		if (ex != null) {
			ToastUtils.showError(activity.getActivity(), ex);
			activity.back();
		} else {
			if (message != null) {
				switch (message.getCode()) {
				// Only code 0 updates the stored delivery for activity.itemId. Any other code
				// still shows the server's message below.
				case 0: // 成功
					activity.zhiyueModel.updateOrderDelivery(meta, activity.itemId);
					break;
				default:
					break;
				}
				activity.noticeMessage(message.getMessage());
			}
			// This is reached whether or not a message came back, so every path ends with back().
			activity.back();
		}
	}
	@Override
	public void handle(Exception e, Object data, int statusCode) {
		onSaveResult(e, (ActionMessage) data, statusCode);
	}
}
