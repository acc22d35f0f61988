package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

/**
 * A comment was accepted: one more, replies go to the article again, and the caller gets the
 * changed list back.
 */
class CommentPostListener implements CommentSender.ArticleCommentCallback {
    final CommentActivity activity;

    CommentPostListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(ActionMessage msg, boolean success) {
        if (!success)
            return;
        activity.commentCount++;
        activity.commentChanged = true;
        activity.replyTargetId = "0";
    }
}
