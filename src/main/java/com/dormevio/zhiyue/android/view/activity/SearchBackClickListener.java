/*
 * Back button handler for the search result page: it steps back through the WebView history when
 * that is possible and otherwise closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchBackClickListener implements View.OnClickListener {
	final SquareSearchResultActivity resultActivity;

	SearchBackClickListener(SquareSearchResultActivity activity) {
		this.resultActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the handler, and both branches below reach the
		// exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (resultActivity.webView != null && resultActivity.webView.canGoBack()) {
			resultActivity.webView.goBack();
		} else {
			resultActivity.finish();
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
