/*
 * Handles the result of posting a comment on the video list screen: a success raises the article's
 * comment count, calls the stored shareAction's onPrimaryAction and adds the comment to an open
 * popup.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentResultHandler implements VideoCommentActivity.CommentResultCallback {
    final VideoListShowActivity activity;

    CommentResultHandler(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentResult(ArticleComment comment, boolean success) {
        if (success) {
            ArticleStatBvo stat = activity.articleBvo.getStat();
            // The count is changed in place on the article's stat object, so 7 comments become 8.
            stat.setComments(stat.getComments() + 1);
            activity.shareAction.onPrimaryAction();
            if (activity.popupView != null && activity.popupView.isPopupShowing()) {
                activity.popupView.addComment(comment);
            }
        }

        // These two steps also run on failure, so a failed post still closes the comment entry.
        activity.commentEntryView.setVisibility(View.GONE);
        activity.onCommentInputHidden();
    }
}
