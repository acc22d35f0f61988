/*
 * Closes KeyWordFeedActivity when the attached view is tapped; the finish call sits between the
 * click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeyWordFeedCloseListener implements View.OnClickListener {
	final KeyWordFeedActivity activity;

	KeyWordFeedCloseListener(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
