/*
 * Drives the report screen around the reasons query. onBegin hides the description box and its
 * count hint; handle casts the result to a list of strings, and showReasons shows both views
 * again.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class InformReasonsCallback implements AsyncQueryTask.AsyncQueryCallback {

	final InformActivity activity;

	InformReasonsCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception exception, Object object, int id) {
		showReasons(exception, (List<String>)object, id);
	}

	@Override
	public void onBegin() {
		activity.descInput.setVisibility(View.GONE);
		activity.countHint.setVisibility(View.GONE);
	}

	public void showReasons(Exception exception, List<String> result, int id) {
		activity.descInput.setVisibility(View.VISIBLE);
		activity.countHint.setVisibility(View.VISIBLE);

		// Reasons are filled in only for a non-empty list. An exception or empty result leaves the
		// group as it was, though the inputs are shown again.
		if (result != null && result.size() > 0) {
			activity.populateReasons(result);
		}
	}
}
