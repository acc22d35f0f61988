/*
 * Dialog click callback that exits the app through ZhiyueApplication, passing the activity
 * captured at construction.
 */
package com.dormevio.zhiyue.android.upgrade;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityClickListener implements CuttDialogs.ClickCallback {

	final Upgrader.UpgradeHandler handler;
	final Activity activity;

	ActivityClickListener(Upgrader.UpgradeHandler handler, Activity activity) {
		super();
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the action so the NBS trace engine records the click
		// around the exit request.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.getInstance().exitApp(activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
