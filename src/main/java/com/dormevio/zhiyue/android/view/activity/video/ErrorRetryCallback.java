/*
 * DelayTask callback created by PlayerErrorListener; neither method does anything when the task
 * starts or finishes.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.DelayTask;

class ErrorRetryCallback implements DelayTask.Callback {
	final PlayerErrorListener parent;

	ErrorRetryCallback(PlayerErrorListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDownloadFinished(boolean finished) {
	}

	@Override
	public void onPreExecute() {

	}
}
