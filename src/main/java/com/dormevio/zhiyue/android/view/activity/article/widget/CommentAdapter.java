/*
 * Declares what a comment list offers to screens that edit comments. updateComment swaps in a
 * changed comment, notifyDataSetChanged redraws the list, and CommentListener carries changes and
 * removals back to the list's owner.
 */
package com.dormevio.zhiyue.android.view.activity.article.widget;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

/**
 * A list of comments that can take back a changed comment.
 */
public interface CommentAdapter {

    /** A comment in the list was changed or removed by the user. */
    interface CommentListener {
        void onCommentChanged(ArticleComment comment);

        void onCommentRemoved(ArticleComment comment);
    }

    /** Replaces the comment with the same id. */
    void updateComment(ArticleComment comment);

    void notifyDataSetChanged();
}
