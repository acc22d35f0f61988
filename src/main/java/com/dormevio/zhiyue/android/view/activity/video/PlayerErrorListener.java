/*
 * Reacts to a player error by starting a DelayTask with zero delay and an ErrorRetryCallback; the
 * error code itself is not used.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.AsyncTask;

import cn.jzvd.JZVideoPlayerCustom;

import com.dormevio.zhiyue.android.utils.DelayTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayerErrorListener implements JZVideoPlayerCustom.OnErrorListener {
	final VideoDetailView view;

	PlayerErrorListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onError(int i) {
		Void[] params = new Void[0];
		DelayTask task = new DelayTask(new ErrorRetryCallback(this), 0L);
		// A DelayTask that is an AsyncTask is started through the trace instrumentation's execute
		// wrapper; otherwise its own execute runs. Both paths pass an empty argument array.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}
}
