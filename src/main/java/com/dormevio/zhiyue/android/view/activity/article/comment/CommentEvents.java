/*
 * Two single-method listener types grouped in one holder class; CommentController passes both to
 * HotCommentAdapter, which calls onReply when a row is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

/**
 * Callbacks the comment list sends to its screen.
 */
public class CommentEvents {

    /** A comment was deleted from the list. */
    public interface CommentCountCallback {
        void onCommentDeleted();
    }

    /** The user wants to reply to a comment; originName is its author's name. */
    public interface ReplyCallback {
        void onReply(String commentId, String originName);
    }
}
