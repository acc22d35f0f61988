/*
 * A Runnable, so its work happens when it is run and not when it is built. Run sets the reply
 * target id on the activity's inputController before calling showInput, and skips both once the
 * activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.text.TextUtils;

/**
 * Opens the input for a reply to the comment replyCommentId by replyTo, or to the article when
 * there is no such comment; hint is the prompt for the article case.
 */
class ShowInputRunnable implements Runnable {
    final CommentInputActivity activity;
    final String replyTo;
    final String replyCommentId;
    final String replyToId;
    final String hint;
    final String articleId;
    final String itemId;

    ShowInputRunnable(CommentInputActivity activity, String replyTo, String replyCommentId, String replyToId, String hint, String articleId, String itemId) {
        this.activity = activity;
        this.replyTo = replyTo;
        this.replyCommentId = replyCommentId;
        this.replyToId = replyToId;
        this.hint = hint;
        this.articleId = articleId;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // Both the comment id and the name must be non-empty to reply to a comment; for example,
        // replyCommentId "12" with an empty replyTo still falls back to the article, with target
        // "0" and the hint prompt.
        boolean toComment = !TextUtils.isEmpty(replyCommentId) && !TextUtils.isEmpty(replyTo);
        // The target is set before showInput, so the input is already aimed at the right comment
        // when it appears; "0" stands for the article.
        activity.inputController.setReplyTargetId(toComment ? replyCommentId : "0");
        // In the comment case the prompt is replyTo behind a fixed prefix, and hint is not used.
        activity.inputController.showInput(toComment ? "回复 " + replyTo : hint, articleId, itemId);
    }
}
