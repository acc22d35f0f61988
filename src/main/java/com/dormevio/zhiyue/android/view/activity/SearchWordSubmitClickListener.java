/*
 * Click handler on a search word row that runs a search for its word through the activity held by
 * the SearchWordHolder. SearchWordRecordClickListener, which takes the same holder type, deletes
 * the word instead.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchWordSubmitClickListener implements View.OnClickListener {
	final String word;
	final SquareSearchActivity.SearchWordHolder owner;

	SearchWordSubmitClickListener(SquareSearchActivity.SearchWordHolder holder, String word) {
		this.owner = holder;
		this.word = word;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.activity.search(word);

		NBSEventTraceEngine.onClickEventExit();
	}
}
