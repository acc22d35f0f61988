/*
 * Counts activity on one article: likes, comments, agrees, shares and a subscribe value. Every
 * counter except subscribe has a setter, so callers can change a count in place, for example after
 * a like, while subscribe stays as it was loaded.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleStat implements Serializable {
    private int likeCount;
    private int commentCount;
    private int agrees;
    private int shareCount;
    private int subscribe;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getSubscribe() {
        return subscribe;
    }
}
