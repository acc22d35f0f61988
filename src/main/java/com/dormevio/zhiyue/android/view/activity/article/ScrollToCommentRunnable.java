/*
 * Runs when the comment list should settle on the comments. It removes every pending callback and
 * message from the activity handler and resets the toComment and atCommentId state, including the
 * comment controller's copy. It then pulls the list back if the first row's bottom has moved under
 * the header.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ScrollToCommentRunnable implements Runnable {
    final ArticleForumActivity activity;
    final ListView listView;

    ScrollToCommentRunnable(ArticleForumActivity articleForumActivity, ListView listView) {
        this.activity = articleForumActivity;
        this.listView = listView;
    }

    @Override
    public void run() {
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.toComment = false;
        this.activity.atCommentId = 0;
        this.activity.commentController.setAtCommentId(0);
        // This step needs at least one visible child. For example, a bottom of 100 px against a
        // header height of 300 px (header plus 43 dp) scrolls by -200 over 0 ms; a bottom of 300
        // or more leaves the list alone.
        int bottom = this.listView.getChildAt(0).getBottom();
        int headHeight = this.activity.findViewById(R.id.article_creator_header).getMeasuredHeight() + DisplayUtils.dp2px(this.activity, 43.0f);
        if (bottom < headHeight) {
            this.listView.smoothScrollBy(bottom - headHeight, 0);
        }
    }
}
