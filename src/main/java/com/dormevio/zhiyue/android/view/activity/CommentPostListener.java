/*
 * Send callback of the comment input; on success it updates the comment screen's list, count,
 * changed flag and reply target.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

/**
 * A comment was accepted: it shows in the list (the one the server returns, by the current user;
 * without one the list loads again), one more, replies go to the article again, and the caller
 * gets the changed list back.
 */
class CommentPostListener implements CommentSender.ArticleCommentCallback {
    final CommentActivity activity;

    CommentPostListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(ActionMessage msg, boolean success) {
        // A failed send changes nothing on screen, and the reply target is kept, so a retry goes
        // to the same comment.
        if (!success)
            return;
        CommentBvo commentBvo = msg.getCommentBvo();
        if (commentBvo != null) {
            ArticleComment comment = ArticleBuilder.transform(commentBvo);
            // The server's comment is given the current user as its author before it is added.
            comment.setUser(new UserInfo(ZhiyueApplication.getInstance().getModelDelegate().getUser()));
            activity.commentAdapter.addComment(comment);
        } else {
            activity.commentAdapter.reload();
        }
        // Counted in both branches, even when the list is reloaded instead.
        activity.commentCount++;
        activity.commentChanged = true;
        // Both copies are reset together so the screen and the input controller agree on the
        // target.
        activity.replyTargetId = "0";
        activity.inputController.setReplyTargetId("0");
    }
}
