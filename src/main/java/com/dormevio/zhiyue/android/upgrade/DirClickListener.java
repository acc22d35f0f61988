/*
 * Dialog click callback that asks the stored upgrade handler to install the cached file for the
 * stored activity, with the work wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.upgrade;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class DirClickListener implements CuttDialogs.ClickCallback {

	final Upgrader.UpgradeHandler handler;
	final File cacheFile;
	final Activity activity;

	DirClickListener(Upgrader.UpgradeHandler handler, File cacheFile, Activity activity) {
		super();
		this.handler = handler;
		this.cacheFile = cacheFile;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The file and activity are fixed when the listener is built, so the click installs
		// whatever file was chosen when the dialog was created.
		handler.install(cacheFile, activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
