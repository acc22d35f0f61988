/*
 * Runnable that calls refresh on the held ZhiyueActivity each time it runs.
 */
package com.dormevio.zhiyue.android.view.activity;

class RefreshRunnable implements Runnable {
	final ZhiyueActivity activity;

	RefreshRunnable(ZhiyueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refresh();
	}
}
