package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query for one page of replies to a comment, 20 per page.
 */
class ZhiyueModel$8 extends AsyncQueryTask<ArticleComments> {
    final ZhiyueModel this$0;
    final String commentId;
    final String next;

    ZhiyueModel$8(final ZhiyueModel this$0, final String commentId, final String next) {
        this.this$0 = this$0;
        this.commentId = commentId;
        this.next = next;
    }

    @Override
    protected void query(final AsyncQueryTask<ArticleComments>.QueryResult queryResult) throws Exception {
        queryResult.result = this.this$0.zhiyueApi.getCommentReplies(this.commentId, this.next, "20");
    }
}
