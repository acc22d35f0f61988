/*
 * Refreshes the counters of a VideoDetailView from articleBvo's stat when the registry reports an
 * action. share updates the share count, and onPrimaryAction updates the comment count.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class ArticleStatListener implements VideoActionCallbackRegistry.VideoActionCallback {
	final VideoDetailView view;

	ArticleStatListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public void share() {
		int shares = this.view.articleBvo.getStat().getShares();
		this.view.shareNumView.setText(String.valueOf(shares));
	}

	@Override
	public void onPrimaryAction() {
		int comments = this.view.articleBvo.getStat().getComments();
		this.view.commentNumView.setText(String.valueOf(comments));
	}
}
