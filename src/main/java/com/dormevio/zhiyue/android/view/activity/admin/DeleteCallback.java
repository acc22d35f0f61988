/*
 * Action callback for a delete started from the comment dialog. On completion it hides the
 * progress bar and shows an error toast, or shows the server message when the code is nonzero. On
 * code 0 it marks the activity deleted, shows a success toast and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class DeleteCallback implements ActionTask.ActionCallback {
	DeleteCallback(TougaoPreviewActivity.CommentDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		owner.activity.findViewById(R.id.progress_bar).setVisibility(
				View.GONE);
	}

	@Override
	public void handle(Exception e, ActionMessage msg) {
		owner.activity.findViewById(R.id.progress_bar).setVisibility(
				View.GONE);
		// A null message is handled like an exception, so showError can receive a null exception
		// when both are null.
		if (e != null || msg == null) {
			ToastUtils
					.showError(owner.activity.getActivity(), e);
		} else if (msg.getCode() != 0) {
			ToastUtils.show(owner.activity.getActivity(),
					msg.getMessage());
		} else {
			owner.activity.deleted = true;
			ToastUtils.show(owner.activity.getActivity(),
					"删除成功");
			owner.activity.finish();
		}
	}

	final TougaoPreviewActivity.CommentDialog owner;
}
