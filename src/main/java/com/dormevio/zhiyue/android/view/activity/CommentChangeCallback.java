/*
 * Keeps the comment screen's count and changed flag in step when a comment is deleted.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEvents;

/**
 * A comment was deleted: one fewer, and the caller gets the changed list back.
 */
class CommentChangeCallback implements CommentEvents.CommentCountCallback {
    final CommentActivity activity;

    CommentChangeCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentDeleted() {
        // The guard stops the count going below zero when deletions outnumber the known total.
        if (activity.commentCount > 0)
            activity.commentCount--;
        activity.commentChanged = true;
    }
}
