/*
 * Runnable that hides the activity's progress view; the upload receiver posts it with a delay
 * after a successful send.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

class DismissProgressRunnable implements Runnable {
	DismissProgressRunnable(UploadStatusReceiver2 receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.progressView.setVisibility(View.GONE);
	}

	private final UploadStatusReceiver2 receiver;
}
