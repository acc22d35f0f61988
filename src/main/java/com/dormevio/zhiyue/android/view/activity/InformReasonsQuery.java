/*
 * Loads report reasons from the model in the background and adds "其它" (Other) as the last entry.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class InformReasonsQuery extends AsyncQueryTask<List<String>> {

	final InformActivity activity;

	InformReasonsQuery(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<List<String>>.QueryResult holder) throws Exception {
		List<String> result = activity.app.getModelDelegate().informReasons();
		// The returned list must accept add.
		result.add("其它");
		holder.result = result;
	}
}
