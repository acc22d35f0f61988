package com.dormevio.zhiyue.android.upgrade;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class FileActionClickListener implements CuttDialogs.ClickCallback {

	final Upgrader.UpgradeHandler handler;
	final File cacheFile;
	final Activity activity;

	FileActionClickListener(Upgrader.UpgradeHandler handler, File cacheFile, Activity activity) {
		super();
		this.handler = handler;
		this.cacheFile = cacheFile;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Install runs inside the trace bracket; an exception here would skip the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		handler.install(cacheFile, activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
