/*
 * Updates the video detail screen after a comment post: for emoticon posts it raises the stored
 * and displayed comment count and adds the comment to an open comment panel, and in every case it
 * hides the input mask.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

class CommentResultListener implements VideoCommentActivity.CommentResultCallback  {

    final VideoDetailActivity activity;

    CommentResultListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentResult(ArticleComment comment, boolean isEmoticon) {
        if (isEmoticon) {
            ArticleStatBvo stat = activity.articleBvo.getStat();
            // Example: a stat holding 4 comments becomes 5, written back to the stat and shown in
            // commentCountText.
            int commentCount = stat.getComments() + 1;
            stat.setComments(commentCount);
            activity.commentCountText.setText(String.valueOf(commentCount));

            if (activity.commentPanel != null && activity.commentPanel.isPopupShowing()) {
                activity.commentPanel.addComment(comment);
            }
        }

        activity.inputMask.setVisibility(View.GONE);
    }
}
