/*
 * Forwards list load events from LoadMoreController to the owning activity: any load-state change
 * reloads the first page, and a load-more request fetches the next page.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class AreaKeyWordFeedCallback implements LoadMoreController.LoadMoreCallback {
	final AreaKeyWordFeedActivity owner;

	AreaKeyWordFeedCallback(AreaKeyWordFeedActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onLoadStateChanged(boolean fromPullDown) {
		// The fromPullDown flag is not read, so a pull-down and any other state change both
		// restart from the first page.
		owner.loadFirstPage();
	}

	@Override
	public void onLoadMore(List<Object> cur) {
		owner.loadNextPage();
	}
}
