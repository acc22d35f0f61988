/*
 * Relays comment edits and removals from a CommentAdapter to the activity's comment controller,
 * which updates its copy of the comment and then refreshes the list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.widget.CommentAdapter;

class CommentActionListener implements CommentAdapter.CommentListener {
    final ArticleForumActivity activity;

    CommentActionListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentChanged(ArticleComment comment) {
        // Both callbacks take the same path, so a removal also goes through updateComment rather
        // than a separate delete call.
        activity.commentController.updateComment(comment);
        activity.commentController.refreshList();
    }

    @Override
    public void onCommentRemoved(ArticleComment comment) {
        activity.commentController.updateComment(comment);
        activity.commentController.refreshList();
    }
}
