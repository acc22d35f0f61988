/*
 * Fetches one page of an article's comments in the background. It goes through the model's clip
 * manager rather than the raw API and stores the answer for AsyncQueryTask to deliver.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for a page of an article's comments through the clip manager.
 */
class TabloidCommentsTask extends AsyncQueryTask<ArticleComments> {
    final ZhiyueModel model;
    final String articleId;
    final String next;
    /**
     * Passed through to getArticleComment together with the article id and the paging cursor next.
     */
    final String creatorUserId;

    TabloidCommentsTask(final ZhiyueModel model, final String articleId, final String next,
            final String creatorUserId) {
        this.model = model;
        this.articleId = articleId;
        this.next = next;
        this.creatorUserId = creatorUserId;
    }

    @Override
    protected void query(final AsyncQueryTask<ArticleComments>.QueryResult queryResult) throws Exception {
        // Arguments after next are fixed values passed straight through to getArticleComment.
        queryResult.result = this.model.getClipManager()
                .getArticleComment(this.articleId, this.next, 0, this.creatorUserId, 2, 1);
    }
}
