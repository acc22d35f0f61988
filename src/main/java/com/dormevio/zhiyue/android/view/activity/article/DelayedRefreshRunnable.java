/*
 * Runnable that asks the activity's comment controller to load page 2 when it runs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class DelayedRefreshRunnable implements Runnable {
    final ArticleForumActivity activity;

    DelayedRefreshRunnable(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentController.loadPage(2);
    }
}
