/*
 * Reorders the comment screen's loaded comments when the sort switch changes, reversing the
 * adapter's list in place and redrawing it.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentFilterController;

import java.util.Collections;

/**
 * The order switch: the loaded comments turn round (earliest first or newest first).
 */
class CommentFilterListener implements CommentFilterController.FilterListener {
    final CommentActivity activity;

    CommentFilterListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(boolean newestFirst) {
        // The list is reversed whatever newestFirst says, so this relies on being called once per
        // actual change of order.
        Collections.reverse(activity.commentAdapter.getComments());
        activity.commentAdapter.showComments();
    }
}
