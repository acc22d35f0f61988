/*
 * Answers a refresh request from the CommentController by having the activity load its comments
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;

class ForumRefreshListener implements CommentController.OnRefreshListener {
    final ArticleForumActivity activity;

    ForumRefreshListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadComments();
    }
}
