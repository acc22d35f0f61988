/*
 * Forwards a click to onSecondAction of the activity's actionDelegate, between NBS click-trace
 * enter and exit calls; it mirrors TougaoFirstClickListener for the second action.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoSecondClickListener implements View.OnClickListener {
	final HelpTougaoActivity activity;

	TougaoSecondClickListener(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.actionDelegate.onSecondAction();
        NBSEventTraceEngine.onClickEventExit();
	}
}
