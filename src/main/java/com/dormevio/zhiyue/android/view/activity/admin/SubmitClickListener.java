/*
 * Dialog click callback that starts a SubmitTask with no parameters, carrying the activity,
 * content and action callback it was given.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements CuttDialogs.ClickCallback {
	/**
	 * Holds the values for SubmitTask, which receives this listener as its only argument.
	 */
	SubmitClickListener(TougaoPreviewActivity activity, String content, ActionTask.ActionCallback callback) {
		this.activity = activity;
		this.content = content;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		SubmitTask task = new SubmitTask(this);
		Void[] params = new Void[0];
		// When SubmitTask is an AsyncTask, the start goes through
		// NBSAsyncTaskInstrumentation.execute; otherwise execute is called directly.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final TougaoPreviewActivity activity;
	final String content;
	final ActionTask.ActionCallback callback;
}
