package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.widget.ArticleList;

/**
 * Pull-to-refresh on the list reloads the whole forum content.
 */
class ForumRefreshListener implements ArticleList.OnRefreshListener {
    final ArticleForumActivity activity;

    ForumRefreshListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshContent();
    }
}
