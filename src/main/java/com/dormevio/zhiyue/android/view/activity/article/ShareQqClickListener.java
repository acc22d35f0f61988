/*
 * Click handler that calls ArticleForumActivity.shareArticle with false and then true; the two
 * WeChat listeners pass other pairs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the article to QQ.
 */
class ShareQqClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareQqClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(false, true);
    }
}
