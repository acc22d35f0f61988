/*
 * Closes the screen on tap by finishing the Activity that hosts the VideoDetailView.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭
 */
@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
	final VideoDetailView view;

	FinishClickListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((Activity) view.getContext()).finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
