/*
 * Runnable held by ZhiyueActivity.ZhiyueStartTask that reports the app start to PushAgent, which
 * it obtains with the application instance as context instead of an activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.umeng.message.PushAgent;

class PushStartRunnable implements Runnable {
	final ZhiyueActivity.ZhiyueStartTask activity;

	PushStartRunnable(ZhiyueActivity.ZhiyueStartTask task) {
		this.activity = task;
	}

	@Override
	public void run() {
		PushAgent.getInstance(ZhiyueApplication.getInstance()).onAppStart();
	}
}
