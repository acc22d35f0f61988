package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for a page of an article's comments through the clip manager.
 */
class ZhiyueModel$7 extends AsyncQueryTask<ArticleComments> {
    final ZhiyueModel this$0;
    final String articleId;
    final String next;
    final String creatorUserId;

    ZhiyueModel$7(final ZhiyueModel this$0, final String articleId, final String next,
            final String creatorUserId) {
        this.this$0 = this$0;
        this.articleId = articleId;
        this.next = next;
        this.creatorUserId = creatorUserId;
    }

    @Override
    protected void query(final AsyncQueryTask<ArticleComments>.QueryResult queryResult) throws Exception {
        // Arguments after next are fixed values passed straight through to getArticleComment.
        queryResult.result = this.this$0.getClipManager()
                .getArticleComment(this.articleId, this.next, 0, this.creatorUserId, 2, 1);
    }
}
