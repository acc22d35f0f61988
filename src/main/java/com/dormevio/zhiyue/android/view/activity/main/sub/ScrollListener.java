/*
 * Wraps list scroll events. Each event goes first to the optional delegate, then to the scroll
 * tracker. The adapter is paused once the first visible row is past index 1, and the tag
 * controller gets the adapter's sort tag position so its bar can follow the list. Glide requests
 * pause while the user touches or flings the list and resume when it goes idle.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ListScrollHelper;

class ScrollListener implements LoadMoreListView.LoadMoreScrollListener {
	final ClipListController controller;
	final LoadMoreListView.LoadMoreScrollListener delegate;
	final ListScrollHelper scrollTracker;
	final ControllerContext host;

	ScrollListener(ClipListController controller, LoadMoreListView.LoadMoreScrollListener delegate,
			ListScrollHelper scrollTracker, ControllerContext host) {
		this.controller = controller;
		this.delegate = delegate;
		this.scrollTracker = scrollTracker;
		this.host = host;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (delegate != null) {
			delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		scrollTracker.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		// With firstVisibleItem 0 or 1 the adapter resumes; from 2 on it stays paused.
		if (firstVisibleItem > 1) {
			controller.adapter.pause();
		} else {
			controller.adapter.resume();
		}

		int index = controller.adapter.getSortTagPosition();

		if (controller.tagController != null) {
			controller.tagController.updateScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, index, null);
			controller.tagController.updateScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, index, null);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (delegate != null) {
			delegate.onScrollStateChanged(view, scrollState);
		}

		// AbsListView has only these three scroll states, so every change either resumes or pauses
		// Glide.
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 开启
				Glide.with((Activity) host.getContext()).resumeRequests();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				// 关闭
				Glide.with((Activity) host.getContext()).pauseRequests();
				break;
		}
	}
}
