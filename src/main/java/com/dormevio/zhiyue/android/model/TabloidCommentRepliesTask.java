/*
 * Runs one reply-page request for a comment on the AsyncQueryTask background path and stores the
 * API's answer in the query result; next is the cursor from the previous page.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for one page of replies to a comment, 20 per page.
 */
class TabloidCommentRepliesTask extends AsyncQueryTask<ArticleComments> {
    /**
     * Supplies the zhiyueApi client that query calls.
     */
    final ZhiyueModel model;
    final String commentId;
    final String next;

    TabloidCommentRepliesTask(final ZhiyueModel model, final String commentId, final String next) {
        this.model = model;
        this.commentId = commentId;
        this.next = next;
    }

    @Override
    protected void query(final AsyncQueryTask<ArticleComments>.QueryResult queryResult) throws Exception {
        queryResult.result = this.model.zhiyueApi.getCommentReplies(this.commentId, this.next, "20");
    }
}
