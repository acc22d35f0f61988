/*
 * When the article view reports that it has reached the bottom, this asks the comment controller
 * for page 2, but only while the activity's toComment flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleBottomReachedListener implements ArticleActivityView.BottomCallback {
    final ArticleQuestionAnswersActivity activity;

    ArticleBottomReachedListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottom() {
        if (this.activity.toComment) {
            this.activity.commentController.loadPage(2);
        }
    }
}
