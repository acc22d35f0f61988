/*
 * Handles a successfully sent comment on the video comment screen. It builds an ArticleComment
 * from the returned message, preferring the CommentBvo and falling back to the embedded
 * ArticleComment, and sets the current user on it. It then marks the activity as commented, closes
 * and resets the input panel, toasts the server message and passes the comment to the result
 * callback when one is set.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class CommentPostListener implements com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender.ArticleCommentCallback {

    final VideoCommentActivity activity;
    final VideoCommentActivity.CommentResultCallback callback;

    CommentPostListener(VideoCommentActivity activity, VideoCommentActivity.CommentResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCommentSent(ActionMessage actionMessage, boolean isEmoticon) {
        CommentBvo commentBvo = actionMessage.getCommentBvo();
        // Stays null when neither source yields a comment; the callback still receives that null.
        ArticleComment articleComment = null;
        if (commentBvo != null) {
            articleComment = ArticleBuilder.transform(commentBvo);
            if (articleComment != null) {
                // Both branches wrap the model's current user so the new comment shows its poster.
                articleComment.setUser(new UserInfo(activity.zhiyueModel.getUser()));
            }
        } else {
            articleComment = actionMessage.getArticleComment();
            if (articleComment != null) {
                articleComment.setUser(new UserInfo(activity.zhiyueModel.getUser()));
            }
        }
        activity.commented = true;
        activity.commentInput.editPanel.setShowing(false);
        activity.commentInput.reset();

        ToastUtils.show(activity.getActivity(), actionMessage.getMessage());

        if (callback != null) {
            callback.onCommentResult(articleComment, isEmoticon);
        }
    }
}
