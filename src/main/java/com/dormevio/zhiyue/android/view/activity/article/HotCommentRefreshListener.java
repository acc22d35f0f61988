/*
 * Hooked into the comment list's scroll events, it asks the hot comment adapter to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;

/**
 * Redraws the hot comments in the article header whenever the header scrolls back into view.
 */
class HotCommentRefreshListener implements CommentController.ScrollListener {
    final ArticleForumActivity activity;
    final HotCommentAdapter adapter;

    HotCommentRefreshListener(ArticleForumActivity activity, HotCommentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events arrive often, so this notifies on every event while position 0 is the
        // first visible row, not only once when it returns.
        if (firstVisibleItem == 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
