/*
 * Turns a reply target id into one of two fixed labels and hands that label to the callback on
 * every setReplyId call.
 */
package com.dormevio.zhiyue.android.view.activity.article.input;

/**
 * Keeps the label over a comment input in step with what is being answered.
 */
public class CommentLabelHelper {

    public interface ArticleInputCallback {
        void onCommentLabel(CharSequence label);
    }

    private final ArticleInputCallback callback;

    public CommentLabelHelper(ArticleInputCallback callback) {
        this.callback = callback;
    }

    /** commentId "0" answers the article's author, any other id a comment. */
    public void setReplyId(String commentId) {
        // Only the exact string "0" picks the first label; null, empty or any other id picks the
        // second.
        callback.onCommentLabel("0".equals(commentId) ? "回复楼主" : "回复评论");
    }
}
