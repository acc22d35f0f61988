/*
 * Calls CommentDialog.onScroll after every scroll of the RecyclerView it is attached to, once the
 * base class handling has run.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
	final CommentDialog listener;

	ScrollListener(CommentDialog listener) {
		this.listener = listener;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		listener.onScroll();
	}
}
