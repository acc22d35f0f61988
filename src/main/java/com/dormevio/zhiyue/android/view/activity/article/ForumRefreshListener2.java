/*
 * Retries a failed comment load: the load-failed holder's state is reset first, and then the
 * comments are fetched again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ForumRefreshListener2 implements LoadFailedHelper.RetryCallback {
    final ArticleForumActivity activity;

    ForumRefreshListener2(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        this.activity.loadFailedHolder.setState(8, false);
        this.activity.loadComments();
    }
}
