package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.l {
	final CommentDialog listener;

	ScrollListener(CommentDialog listener) {
		this.listener = listener;
	}

	@Override
	public void a(RecyclerView recyclerView, int dx, int dy) {
		// The base scroll handling runs first, then the dialog is notified of every scroll.
		super.a(recyclerView, dx, dy);
		listener.onScroll();
	}
}
