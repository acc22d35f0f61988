/*
 * Forwards the list view's load-more requests to the controller's callback along with its current
 * items, but only while neither loading nor refreshing, and returns whether the request was
 * forwarded.
 */
package com.dormevio.zhiyue.android.view.commen;

import java.util.List;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final LoadMoreController controller;

	LoadMoreListener(LoadMoreController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLoadMoreRequested() {
		if (!controller.isLoading() && !controller.isRefreshing()) {
			controller.loadMoreCallback.onLoadMore((List<Object>) controller.adapter.getItems());
			return true;
		}
		return false;
	}

}
