/*
 * Switches the forum article header between a collapsed and an expanded look as the comment list
 * scrolls. The choice rests on the first visible row and, for row 1, on whether the activity's
 * article view still shows on screen. Both states write the same set of views on the activity, so
 * each one fully overrides the other, and both hide moreBar.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;

class ForumScrollListener implements CommentController.ScrollListener {
    final ArticleForumActivity activity;
    final View moreBar;

    ForumScrollListener(ArticleForumActivity activity, View view) {
        this.activity = activity;
        this.moreBar = view;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.comment.CommentController.ScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: at row 1 with the article view scrolled fully off screen, getGlobalVisibleRect
        // returns false and the header expands; if any part still shows, the header stays
        // collapsed.
        if (firstVisibleItem == 0) {
            collapseHeader();
        } else if (firstVisibleItem == 1) {
            View articleView = this.activity.articleView;
            // With no article view at row 1, the header keeps its current state.
            if (articleView == null) {
                return;
            }
            if (articleView.getGlobalVisibleRect(new Rect())) {
                collapseHeader();
            } else {
                expandHeader();
            }
        } else {
            expandHeader();
        }
    }

    private void collapseHeader() {
        this.activity.headerMoreButton.setImageResource(R.drawable.article_more__ios7);
        this.activity.attentionLayout.setVisibility(View.GONE);
        this.activity.tvName.setVisibility(View.GONE);
        this.activity.creatorAvatarView.setVisibility(View.GONE);
        this.activity.creatorHgView.setVisibility(View.GONE);
        this.activity.findViewById(R.id.article_creator_header).setVisibility(View.VISIBLE);
        // Collapse and expand pass different values to setBarVisibility, so the comment
        // controller's bar follows the header state.
        this.activity.commentController.setBarVisibility(0);
        this.moreBar.setVisibility(View.GONE);
    }

    private void expandHeader() {
        // isMyArticle keeps the header action button hidden even when expanded.
        if (this.activity.isMyArticle) {
            this.activity.attentionLayout.setVisibility(View.GONE);
        } else {
            this.activity.attentionLayout.setVisibility(View.VISIBLE);
        }
        this.activity.headerMoreButton.setImageResource(R.drawable.icon_more_article_blue);
        this.activity.tvName.setVisibility(View.VISIBLE);
        this.activity.creatorAvatarView.setVisibility(View.VISIBLE);
        this.activity.creatorHgView.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.article_creator_header).setVisibility(View.VISIBLE);
        this.activity.commentController.setBarVisibility(8);
        this.moreBar.setVisibility(View.GONE);
    }
}
