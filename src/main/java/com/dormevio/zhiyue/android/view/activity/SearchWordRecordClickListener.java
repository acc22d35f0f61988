/*
 * Delete handler for one saved search word: it removes the word's record from the activity's
 * history and then redraws the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.data.entity.SearchRecord;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchWordRecordClickListener implements View.OnClickListener {
	final String word;
	final SquareSearchActivity.SearchWordHolder owner;

	SearchWordRecordClickListener(SquareSearchActivity.SearchWordHolder holder, String word) {
		this.owner = holder;
		this.word = word;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The record to remove is built from the word alone, so an entry is removed only if
		// SearchRecord equality matches on the word without the stored time.
		owner.activity.searchHistory.remove(new SearchRecord(word));
		owner.activity.refreshHistory();

		NBSEventTraceEngine.onClickEventExit();
	}
}
