/*
 * Scrolls the activity to its comments once the article content reports ready, but only while the
 * activity's toComment flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleViewListener implements ArticleActivityView.ContentListener {
    final ArticleForumActivity activity;

    ArticleViewListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentReady() {
        if (activity.toComment) {
            activity.scrollToComment();
        }
    }
}
