/*
 * Updates the article screen after a comment is sent. Depending on activity.useExtraComment, the
 * comment is either built from the message's CommentBvo and added to the list, or parsed from the
 * JSON in getExtra() and used to update an existing entry; either way the current user is attached
 * to it. It then sets the commented flag and, on a submit, resets the input and raises the comment
 * count. Last, it disables the input bar, refreshes the share count and toasts the server message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class CommentActionCallback implements com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender.ArticleCommentCallback {
    final ArticleForumActivity activity;

    CommentActionCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(ActionMessage actionMessage, boolean isSubmit) {
        if (!activity.useExtraComment) {
            CommentBvo commentBvo = actionMessage.getCommentBvo();
            if (commentBvo != null) {
                ArticleComment c = ArticleBuilder.transform(commentBvo);
                if (c != null)
                    c.setUser(new UserInfo(activity.currentUser));
                activity.commentController.addComment(c);
            } else
                activity.commentController.refresh();
        } else {
            // A blank extra skips the update, and a parse exception is caught so that the rest of
            // the method still runs.
            if (StringUtils.isNotBlank(actionMessage.getExtra()))
                try {
                    ArticleComment c = JsonUtils.fromJson(actionMessage.getExtra(),
                            ArticleComment.class);
                    if (c != null)
                        c.setUser(new UserInfo(activity.currentUser));
                    activity.commentController.updateComment(c);
                } catch (Exception e) {
                }

        }
        activity.commented = true;

        // Only a submit clears the input and changes the count; other sends leave both as they
        // are.
        if (isSubmit) {
            activity.resetCommentInput();

            if (activity.articleStat != null) {
                // The new count is articleStat's count plus one, so 4 becomes 5, and it is written
                // both to the card atom's article stat and to the visible count.
                int commentCount = activity.articleStat.getCommentCount() + 1;
                activity.cardAtom.getArticle().getStat().setCommentCount(commentCount);
                activity.setCommentCount(commentCount);
            }
        }
        activity.commentPanel.inputBar.setEnabled(false);
        activity.updateShareCount();

        ToastUtils.show(activity.getActivity(), actionMessage.getMessage());
    }
}
