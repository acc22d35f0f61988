/*
 * Namespace for CommentDraft, an immutable value that CommentPanel uses to know where a comment
 * goes. The article and comment ids, joined as "articleId/commentId", key the panel's saved texts,
 * so two drafts with the same pair share one saved text.
 */
package com.dormevio.zhiyue.android.view.activity.article.input;

/**
 * Drafts of the comment input.
 */
public class CommentEditor {

    /**
     * What is being written: the reply prefix shown before the text, the article and the comment
     * answered ("0" or null for the article itself).
     */
    public static class CommentDraft {
        /**
         * Shown as the input's hint by CommentPanel.setDraftFromCache when it is not empty.
         */
        private final String reservedText;
        private final String articleId;
        private final String commentId;
        private final String itemId;

        public CommentDraft(String reservedText, String articleId, String commentId, String itemId) {
            this.reservedText = reservedText;
            this.articleId = articleId;
            this.commentId = commentId;
            this.itemId = itemId;
        }

        public String getReservedText() {
            return reservedText;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getItemId() {
            return itemId;
        }
    }
}
