/*
 * Click handler that starts InternalBrowser from the article screen and passes the article's
 * enroll URL under the "url" extra; because the article is fixed at construction, the URL is read
 * when the user taps, not when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opens the post's sign-up page in the in-app browser.
 */
class JobClickListener implements View.OnClickListener {
    final ArticleActivityView activity;
    final ArticleMeta article;

    JobClickListener(ArticleActivityView activity, ArticleMeta article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InternalBrowser.class);
        intent.putExtra("url", article.getEnrollUrl());
        activity.startActivity(intent);
    }
}
