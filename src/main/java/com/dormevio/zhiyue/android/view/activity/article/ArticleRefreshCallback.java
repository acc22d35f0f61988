/*
 * Async callback for reloading an article in ArticleForumActivity. onBegin raises loadingArticle
 * and puts the content holder and comment controller into their loading state. handle casts the
 * result to Article and forwards it to onArticleLoaded. That method clears those flags, then
 * either reports the failure or installs the new article and refreshes the views that depend on
 * it. The loadingArticle flag is what ArticleLikeClickListener and ArticleRefreshClickListener
 * check before acting.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleRefreshCallback implements AsyncQueryTask.AsyncQueryCallback {
    final ArticleForumActivity activity;

    ArticleRefreshCallback(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onBegin() {
        this.activity.loadingArticle = true;
        this.activity.contentHolder.setLoading(true);
        this.activity.commentController.setLoading(true);
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        onArticleLoaded(e, (Article) result, taskId);
    }

    public void onArticleLoaded(Exception e, Article article, int taskId) {
        TracerUtils.beginTracer("ArticleForumActivity_reFresh");
        // The flag is cleared before the finishing check, so a load that ends after the screen
        // starts closing still leaves it false.
        this.activity.loadingArticle = false;
        if (!this.activity.getActivity().isFinishing()) {
            this.activity.contentHolder.setLoading(false);
            this.activity.commentController.finishLoading();
            // An exception and a null article are reported differently: the exception message
            // versus the generic load failure string. Both show the failed state only when the
            // current article has no content yet, so a failed refresh over loaded content keeps
            // that content on screen.
            if (e != null) {
                this.activity.showMessage(e.getMessage());
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedHolder.setState(0, false);
                }
            } else if (article == null) {
                this.activity.showShortToastRes(R.string.load_data_failed);
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedHolder.setState(0, false);
                }
            } else {
                // keep the pin state of the article shown before the reload
                if (this.activity.article != null) {
                    article.setPin(this.activity.article.getPin());
                }
                // The creator, stat and user stat are taken from the new article in the same step.
                // Other listeners, such as CreatorProfileClickListener and LikeResultListener,
                // read articleCreator and userStat directly.
                this.activity.article = article;
                this.activity.setArticle(article);
                this.activity.articleCreator = article.getCreator();
                this.activity.articleStat = article.getStat();
                this.activity.userStat = article.getUserStat();
                this.activity.contentHolder.setData(article, article.getContent());
                this.activity.updateCreatorInfo();
                this.activity.updateShareCount();
                if (this.activity.moreActionDialog != null) {
                    this.activity.moreActionDialog.ownerOnly = false;
                }
                // Reloaded comments replace the list only when atCommentId is 0.
                // ScrollToCommentRunnable resets it to 0 after it scrolls.
                if (this.activity.atCommentId == 0) {
                    this.activity.commentController.setComments(article.getCmts());
                }
                // moreActionDialog may not exist yet, so it is updated only when present.
                if (this.activity.moreActionDialog != null) {
                    this.activity.moreActionDialog.setStar(this.activity.article.getUserStat().isStarred());
                    this.activity.moreActionDialog.setCanEdit(this.activity.article.getCanEdit());
                }
                TracerUtils.endTracer("ArticleForumActivity_reFresh");
            }
        }
    }
}
