/*
 * Callback for DraftSubmitTask that shows ImagePickAction's shared non-cancelable spinner when the
 * task begins. When the task ends, it dismisses the spinner and then either toasts a message with
 * a non-zero code or passes the message to the page's getUpload function with type 1.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

class ImagePickCallback implements AsyncQueryTask.AsyncQueryCallback {
	final ImagePickAction owner;

	ImagePickCallback(ImagePickAction action) {
		this.owner = action;
	}

	@Override
	public void handle(Exception e, Object result, int code) {
		// The result is cast to ActionMessage. A null result falls into the else branch of
		// showResult, where the null message means nothing is sent to the page.
		showResult(e, (ActionMessage) result, code);
	}

	@Override
	public void onBegin() {
		if (owner.progressDialog == null) {
			owner.progressDialog = CuttDialogs.createLoadingSpinnerDialog(owner.activity);
		}
		owner.progressDialog.setCanceledOnTouchOutside(false);
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	}

	public void showResult(Exception e, ActionMessage m, int code) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing() && !owner.activity.isFinishing()) {
			owner.progressDialog.dismiss();
		}

		// Any non-zero code counts as an error and its message is shown as a toast. Code 0 counts
		// as success; the fallback message that DraftSubmitTask builds has code 0.
		if (m != null && m.getCode() != 0) {
			ToastUtils.show(owner.activity, m.getMessage());
		} else {
			// 提交图片文本
			String message = m != null ? m.getMessage() : null;
			if (!TextUtils.isEmpty(message) && owner.activity != null && !owner.activity.isFinishing()
					&& owner.webView != null) {
				owner.webView.loadUrl("javascript:getUpload(" + 1 + ",'" + message + "')");
			}
		}
	}
}
