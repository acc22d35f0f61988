/*
 * Close button handler that finishes the search result activity at once. Unlike the back button,
 * it ignores any WebView history.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchCloseClickListener implements View.OnClickListener {
	final SquareSearchResultActivity resultActivity;

	SearchCloseClickListener(SquareSearchResultActivity activity) {
		this.resultActivity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Finishing happens between the trace enter and exit calls, so the exit call is still made
		// afterwards.
		resultActivity.finish();

		NBSEventTraceEngine.onClickEventExit();
	}
}
