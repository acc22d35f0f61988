/*
 * Forwards list load events to KeyWordFeedActivity: a load-state change calls loadFirstPage, and a
 * load-more request calls loadNextPage.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class KeyWordFeedListener implements LoadMoreController.LoadMoreCallback {
	final KeyWordFeedActivity activity;

	KeyWordFeedListener(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadStateChanged(boolean loading) {
		activity.loadFirstPage();
	}

	@Override
	public void onLoadMore(List<Object> data) {
		activity.loadNextPage();
	}

}
