/*
 * Clear button handler that empties the search box and moves focus back into it, so a new keyword
 * can be typed at once.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchInputClearClickListener implements View.OnClickListener {
	final EditText searchInput;
	final SquareSearchResultActivity resultActivity;

	SearchInputClearClickListener(SquareSearchResultActivity activity, EditText searchInput) {
		this.resultActivity = activity;
		this.searchInput = searchInput;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		searchInput.setText("");
		// Focusability is set again before requestFocus because requestFocus has no effect on a
		// view that cannot take focus. This keeps the step working even if focus was turned off
		// elsewhere.
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		NBSEventTraceEngine.onClickEventExit();
	}
}
