/*
 * Runnable that starts FullscreenWebviewActivity for a URL; openUrl posts it with runOnUiThread
 * for views that pass its fullscreen test.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;

final class FullscreenOpenTask implements Runnable {
	final Activity activity;
	final String url;

	FullscreenOpenTask(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		FullscreenWebviewActivity.start(activity, url);
	}
}
