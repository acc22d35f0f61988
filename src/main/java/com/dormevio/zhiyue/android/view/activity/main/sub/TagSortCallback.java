/*
 * Turns TagSortController sort events into reloads through ContentController. Each event records
 * which ScrollAction the next updateLinks should apply. While a load-more is running it ends the
 * refresh state instead and leaves pendingScroll unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.ContentController;

class TagSortCallback implements TagSortController.TagSortListener {
	final ClipListController controller;
	final ContentController listener;

	TagSortCallback(ClipListController controller, ContentController listener) {
		this.controller = controller;
		this.listener = listener;
	}
	@Override
	public void onSortTop() {
		// a tag switch only reloads when no load-more is running
		if (!controller.listView.isLoadingMore()) {
			listener.reload(false);
			// Set after the reload is requested; the next updateLinks uses it and resets it.
			controller.pendingScroll = ClipListController.ScrollAction.TOP;
		} else {
			// Clears the refresh indicator and re-arms refreshListener without reloading.
			controller.onRefreshComplete();
		}
	}

	@Override
	public void onSortKeep() {
		if (!controller.listView.isLoadingMore()) {
			listener.reload(false);
			controller.pendingScroll = ClipListController.ScrollAction.KEEP;
		} else {
			controller.onRefreshComplete();
		}
	}

	@Override
	public void onSortOverBody() {
		if (!controller.listView.isLoadingMore()) {
			listener.reload(false);
			controller.pendingScroll = ClipListController.ScrollAction.OVER_BODY_SORT;
		} else {
			controller.onRefreshComplete();
		}
	}
}
