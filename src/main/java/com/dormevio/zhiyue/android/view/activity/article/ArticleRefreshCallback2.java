package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Handles an article refresh: shows the loading state, then applies the new article or reports the
 * error.
 */
class ArticleRefreshCallback2 implements AsyncQueryTask.AsyncQueryCallback {
    final ArticleQuestionAnswersActivity activity;

    ArticleRefreshCallback2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // The loading flag is set here, and handleRefreshResult clears it.
        this.activity.loadingArticle = true;
        this.activity.contentHolder.setLoading(true);
        this.activity.commentController.setLoading(true);
    }

    @Override
    public void handle(Exception e, Object obj, int i) {
        handleRefreshResult(e, (Article) obj, i);
    }

    public void handleRefreshResult(Exception e, Article article, int i) {
        TracerUtils.beginTracer("ArticleForumActivity_reFresh");
        this.activity.loadingArticle = false;
        // Skip all UI work if the activity is finishing, because its views may already be gone.
        if (!this.activity.getActivity().isFinishing()) {
            this.activity.contentHolder.setLoading(false);
            this.activity.commentController.finishLoading();
            if (e != null) {
                this.activity.showMessage(e.getMessage());
                // The empty status state is shown only when there is no current article or no
                // content to keep.
                if (this.activity.article == null || this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedHolder.setState(0, false);
                }
            } else if (article == null) {
                this.activity.showShortToastRes(R.string.load_data_failed);
                if (this.activity.article == null || this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedHolder.setState(0, false);
                }
            } else {
                // The swap and the share count refresh run only when an article already exists; the bind
                // steps below run in every case.
                if (this.activity.article != null) {
                    // keep the pin state of the article being replaced
                    article.setPin(this.activity.article.getPin());
                    this.activity.article = article;
                    this.activity.updateShareCount();
                }
                this.activity.setArticle(article);
                this.activity.articleCreator = article.getCreator();
                this.activity.articleStat = article.getStat();
                this.activity.userStat = article.getUserStat();
                this.activity.contentHolder.setData(article, article.getContent());
                this.activity.updateCreatorInfo();
                // When a specific comment is being targeted, the comment list is left alone so the
                // located view is kept.
                if (this.activity.atCommentId == 0) {
                    this.activity.commentController.setComments(article.getCmts());
                }
                // The tracer ends only on success; error paths leave it open.
                TracerUtils.endTracer("ArticleForumActivity_reFresh");
            }
        }
    }
}
