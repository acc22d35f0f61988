/*
 * Pauses Glide image requests for the activity while the list is dragged or flung, and resumes
 * them once scrolling stops, so images load only when the list is at rest.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.widget.AbsListView;

class ImageScrollListener implements LoadMoreListView.LoadMoreScrollListener {

	final LoadMoreController controller;
	final Activity activity;

	ImageScrollListener(LoadMoreController controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling and flinging both pause requests and only the idle state resumes them;
		// any other state leaves them as they are.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			com.bumptech.glide.Glide.with(activity).pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			com.bumptech.glide.Glide.with(activity).resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			com.bumptech.glide.Glide.with(activity).pauseRequests();
			break;
		default:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
