/*
 * Opens the activity's comment dialog on tap. The dialog is built on the first tap from the
 * comment info, article id, source type, user id and a CommentDialogCallback, and later taps show
 * that same instance.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 评论
 */
@NBSInstrumented
class CommentDialogClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	CommentDialogClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Arguments are passed only at first creation; later taps reuse the dialog without passing
		// them again.
		if (activity.commentDialog == null) {
			activity.commentDialog = new CommentDialog(activity, activity.commentInfo, activity.articleBvo.getId(), activity.sourceType, activity.user.getUserId(), new CommentDialogCallback(this));
		}

		activity.commentDialog.show();
		NBSEventTraceEngine.onClickEventExit();
	}
}
