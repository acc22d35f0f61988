/*
 * Background task whose query saves the model's article reverse manager, which holds the
 * per-article reverse flags that EarlyCommentToggleListener sets and clears.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MyArticleReverseSaveTask extends AsyncQueryTask<Boolean> {
    final ArticleForumActivity activity;

    MyArticleReverseSaveTask(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult taskContext) throws Exception {
        this.activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
    }
}
