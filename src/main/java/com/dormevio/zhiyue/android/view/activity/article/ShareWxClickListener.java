/*
 * Calls shareArticle with both flags false; ShareWxPyClickListener differs only in the first flag
 * and ShareQqClickListener only in the second.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Shares the article to WeChat friends.
 */
class ShareWxClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareWxClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareArticle(false, false);
    }
}
