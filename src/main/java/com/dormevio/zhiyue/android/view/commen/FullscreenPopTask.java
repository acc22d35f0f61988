/*
 * Runnable that starts FullscreenWebviewActivity for a URL; navigateFromMap and checkHome post it
 * on the UI thread for "pop" views.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;

final class FullscreenPopTask implements Runnable {
	final Activity activity;
	final String url;

	FullscreenPopTask(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		FullscreenWebviewActivity.start(activity, url);
	}
}
