package com.dormevio.zhiyue.android.view.activity.article;

class ForumRefreshListener2 implements ArticleRefreshController.ArticleRefreshListener {
    final ArticleForumActivity activity;

    ForumRefreshListener2(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.ArticleRefreshController.ArticleRefreshListener
    public void onRefreshRequested() {
        // The refresh is prepared before the loader runs, so load(0, true) starts from a clean
        // state.
        this.activity.prepareRefresh();
        this.activity.articleLoader.load(0, true);
    }
}
