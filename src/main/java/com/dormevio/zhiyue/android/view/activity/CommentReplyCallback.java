/*
 * Reply hook of a comment row that points the comment screen at that comment as the target of the
 * next send.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEvents;

/**
 * "Reply" on a comment: the next comment sent answers that one.
 */
class CommentReplyCallback implements CommentEvents.ReplyCallback {
    final CommentActivity activity;

    CommentReplyCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(String commentId, String originName) {
        activity.replyTargetId = commentId;
        // Set on both the screen and the input controller, which CommentPostListener later resets
        // to "0" after a successful send.
        activity.inputController.setReplyTargetId(commentId);
    }
}
