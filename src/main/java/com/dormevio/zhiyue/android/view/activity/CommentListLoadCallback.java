/*
 * Raises the comment screen's count when a load returns more comments than it held.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.CommentListAdapter;

import java.util.List;

/**
 * The comments came: the count shown follows when more were loaded than the caller knew of.
 */
class CommentListLoadCallback implements CommentListAdapter.LoadCallback {
    final CommentActivity activity;

    CommentListLoadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsLoaded(List<ArticleComment> comments) {
        // The count only grows here; with a count of 12, loading 20 gives 20, while loading 5
        // keeps 12.
        if (comments.size() > activity.commentCount)
            activity.commentCount = comments.size();
    }
}
