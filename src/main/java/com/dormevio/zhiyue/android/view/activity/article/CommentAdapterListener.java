/*
 * Applies comment edits and removals straight to one CommentAdapter, updating the entry and then
 * calling notifyDataSetChanged so the list redraws.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.widget.CommentAdapter;

class CommentAdapterListener implements CommentAdapter.CommentListener {
    final ArticleForumActivity activity;
    final CommentAdapter adapter;

    CommentAdapterListener(ArticleForumActivity activity, CommentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCommentChanged(ArticleComment comment) {
        // The update must come before the notify call, or the redraw would show the old entry; a
        // removal uses the same updateComment path.
        adapter.updateComment(comment);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentRemoved(ArticleComment comment) {
        adapter.updateComment(comment);
        adapter.notifyDataSetChanged();
    }
}
