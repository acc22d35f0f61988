/*
 * Receives a comment label from the article input helper and shows it in the comment activity's
 * commentLabel view, replacing the text already there.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class CommentHintListener implements com.dormevio.zhiyue.android.view.activity.article.input.CommentLabelHelper.ArticleInputCallback {

    final VideoCommentActivity activity;

    CommentHintListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentLabel(CharSequence commentLabel) {
        activity.commentLabel.setText(commentLabel);
    }
}
