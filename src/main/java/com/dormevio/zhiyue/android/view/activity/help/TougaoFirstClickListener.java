/*
 * Forwards a click to onFirstAction of the activity's actionDelegate, between NBS click-trace
 * enter and exit calls; the clicked view is passed only to the tracer.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoFirstClickListener implements View.OnClickListener {
	final HelpTougaoActivity activity;

	TougaoFirstClickListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.actionDelegate.onFirstAction();
        NBSEventTraceEngine.onClickEventExit();
	}
}
