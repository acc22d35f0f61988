/*
 * Calls shareArticle with the first flag true, the only difference from ShareWxClickListener,
 * which passes false for both.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the article to WeChat moments.
 */
class ShareWxPyClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareWxPyClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(true, false);
    }
}
