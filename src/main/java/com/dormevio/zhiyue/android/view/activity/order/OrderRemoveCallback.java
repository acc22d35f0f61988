/*
 * Handles the progress bar and the outcome of an order removal request. onBegin shows the header
 * progress bar. handle casts the raw result and passes it to handleResult, which hides the bar
 * again and then shows an error, finishes with success, or shows the server's message in a dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OrderRemoveCallback implements AsyncQueryTask.AsyncQueryCallback {

	final OrderDeleteActivity activity;

	OrderRemoveCallback(OrderDeleteActivity orderDeleteActivity) {
		activity = orderDeleteActivity;
	}

	@Override
	public void handle(Exception e, Object result, int reqId) {
		handleResult(e, (OrderRemoveMeta) result, reqId);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleResult(Exception e, OrderRemoveMeta result, int reqId) {

		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (e != null) {
			ToastUtils.showError(activity.getActivity(), e);
		} else {
			// The result string is parsed as an integer, and 0 means success: a toast is shown,
			// RESULT_OK is set for the caller and the activity finishes. Any other number shows
			// getMessage() in a dialog with an OK button. A non-numeric string makes
			// Integer.valueOf throw NumberFormatException.
			switch (Integer.valueOf(result.getResult())) {
			case 0:
				activity.showToastMessage(R.string.action_success);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			default:
				CuttDialogs.showDialogWithOptionalDismiss(activity.getActivity(), activity.getLayoutInflater(),
						result.getMessage(), null, activity.getString(R.string.msg_ok), false, true,
						new MessageDialogOkListener(this));
				break;
			}
		}
	}
}
