package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.view.support.AsyncQueryTask;

/**
 * Loads the article again and swaps it into the activity.
 */
class ArticleRefreshCallback implements AsyncQueryTask.AsyncQueryCallback {
    final ArticleForumActivity activity;

    ArticleRefreshCallback(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onBegin() {
        // Set here so the like and share buttons refuse taps while loading.
        this.activity.loadingArticle = true;
        this.activity.articleView.setLoading(true);
        this.activity.commentListView.setLoading(true);
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        onArticleLoaded(e, (Article) result, taskId);
    }

    public void onArticleLoaded(Exception e, Article article, int taskId) {
        TracerUtils.beginTracer("ArticleForumActivity_reFresh");
        // Skips all UI work once the activity is finishing.
        if (!this.activity.getActivity().isFinishing()) {
            this.activity.articleView.setLoading(false);
            this.activity.commentListView.finishLoading();
            // On failure the previous article stays; the state view appears only when nothing has
            // been shown yet.
            if (e != null) {
                this.activity.showToast(e.getMessage());
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadStateView.showState(0, false);
                }
            } else if (article == null) {
                this.activity.showToastRes(R.string.load_data_failed);
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadStateView.showState(0, false);
                }
            } else {
                // keep the pin state of the article shown before the reload
                if (this.activity.article != null) {
                    article.setPin(this.activity.article.getPin());
                }
                this.activity.article = article;
                this.activity.articleHolder.setArticle(article);
                this.activity.creator = article.getCreator();
                this.activity.articleStat = article.getStat();
                this.activity.userStat = article.getUserStat();
                this.activity.articleView.showArticle(article, article.getContent());
                this.activity.refreshHeader(null);
                this.activity.refreshFooter(false);
                if (this.activity.articleMenu != null) {
                    this.activity.articleMenu.authorOnly = false;
                }
                // A non-zero atCommentId means a jump to one comment is pending, so that comment
                // list is kept.
                if (this.activity.atCommentId == 0) {
                    this.activity.commentListView.setComments(article.getCmts());
                }
                // articleMenu is dereferenced here without the null check used above.
                this.activity.articleMenu.setStar(this.activity.article.getUserStat().isStarred());
                this.activity.articleMenu.setCanEdit(this.activity.article.getCanEdit());
                TracerUtils.endTracer("ArticleForumActivity_reFresh");
            }
        }
    }
}
