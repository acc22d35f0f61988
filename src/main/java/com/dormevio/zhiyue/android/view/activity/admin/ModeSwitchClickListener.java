/*
 * Opens the image picker of the editing activity's image grid on click, inside the trace engine's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModeSwitchClickListener implements View.OnClickListener {
	final TougaoAutoSaveActivity activity;

	ModeSwitchClickListener(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	/**
	 * activity.imageAdapter must be an ImageGridAdapter for the cast in this method to succeed.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计代码
		((ImageGridAdapter) activity.imageAdapter).openImagePicker();
		NBSEventTraceEngine.onClickEventExit();// 统计代码
	}
}
