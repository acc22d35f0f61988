/*
 * Closes the more menu through the adapter's dialog, which is read at click time, so it is
 * whichever dialog the adapter holds then.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * A blank cell of the "more" menu closes the menu.
 */
class EmptyItemClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionAdapter adapter;

    EmptyItemClickListener(ArticleForumActivity.MoreActionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismissMenu();
    }
}
