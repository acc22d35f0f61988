/*
 * Runs the article delete task when the user confirms. The task uses the frame's model and reports
 * to the callback given here.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ArticleDeleteTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Confirmed deletion: deletes the article and reports through the callback.
 */
class DeleteArticleListener implements CuttDialogs.ClickCallback {
    final ArticleActivityFrame activity;
    final String articleId;
    final ArticleDeleteTask.ActionCallback callback;

    DeleteArticleListener(ArticleActivityFrame activity, String articleId, ArticleDeleteTask.ActionCallback callback) {
        this.activity = activity;
        this.articleId = articleId;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // The clicked widget is ignored; the article deleted is always the id fixed at
        // construction.
        new ArticleDeleteTask(activity.zhiyueModel, articleId, callback).execute();
    }
}
