/*
 * Receives the answer to a user-basic query and passes its follow value to the view's setFollow.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class FollowCallback implements AsyncQueryTask.AsyncQueryCallback<UserBasicMeta> {

	final VideoDetailView view;

	FollowCallback(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, UserBasicMeta userBasicMeta, int i) {
		// The update is skipped on an error, on a null result, or once the hosting Activity is
		// finishing.
		if (e == null && userBasicMeta != null && !((Activity) view.getContext()).isFinishing()) {
			view.setFollow(userBasicMeta.getFollow());
		}
	}
}
