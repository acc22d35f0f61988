/*
 * Immutable holder for a reply's prefix text and the article, comment and item it answers; all
 * four fields are fixed at construction and may be null.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment.reply;

/**
 * A reply being written: its prefix text and what it answers.
 */
public class ReplyInfo {
    public final String text;
    public final String articleId;
    public final String commentId;
    public final String itemId;

    public ReplyInfo(String text, String articleId, String commentId, String itemId) {
        this.text = text;
        this.articleId = articleId;
        this.commentId = commentId;
        this.itemId = itemId;
    }
}
