/*
 * Holds the model and the article id, both final and set once at construction.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The article a comment list counts its statistics for.
 */
public class ArticleStatHelper {

    final ZhiyueModel zhiyueModel;
    final String articleId;

    public ArticleStatHelper(ZhiyueModel zhiyueModel, String articleId) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
    }
}
