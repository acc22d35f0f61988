/*
 * Closes MsgListActivity when the attached view is tapped; the finish call sits between the click
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MsgListCloseListener implements View.OnClickListener {
	final MsgListActivity activity;

	MsgListCloseListener(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
NBSEventTraceEngine.onClickEventExit();
	}
}
