/*
 * Keeps the activity fixed at construction and an article id that setArticleId sets and may
 * replace any number of times.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;

/**
 * The footer state of one article screen: which article it belongs to.
 */
public class ArticleFooterHolder {
    private final Activity activity;
    private String articleId;

    public ArticleFooterHolder(Activity activity) {
        this.activity = activity;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
