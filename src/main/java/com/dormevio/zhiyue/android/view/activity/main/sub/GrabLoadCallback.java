/*
 * Forwards load-more controller events to the fragment's loadPage with the fixed first argument
 * "2". A load-state change passes true and the loading flag through, while a load-more request
 * passes false and true. The supplied data list is not read.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class GrabLoadCallback implements LoadMoreController.LoadMoreCallback {

	final GrabListFragment owner;

	GrabLoadCallback(GrabListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadStateChanged(boolean loading) {
		owner.loadPage("2", true, loading);
	}

	@Override
	public void onLoadMore(List<Object> dataList) {
		owner.loadPage("2", false, true);
	}
}
