/*
 * Drops pending handler work, clears the jump-to-comment target in the activity and its comment
 * controller, and scrolls the list back when its first child has moved above a threshold.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ListScrollToTopRunnable implements Runnable {
    final ArticleQuestionAnswersActivity activity;
    final ListView listView;

    ListScrollToTopRunnable(ArticleQuestionAnswersActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        // Passing null removes every pending callback and message on the activity's handler, not
        // only this runnable.
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.toComment = false;
        this.activity.atCommentId = 0;
        this.activity.commentController.setAtCommentId(this.activity.atCommentId);
        // The list needs at least one child here, because getChildAt(0) returns null when the list
        // is empty.
        int top = this.listView.getChildAt(0).getBottom();
        int height = this.activity.findViewById(R.id.rl_aqi_user_info).getMeasuredHeight() + DisplayUtils.dp2px(this.activity, 43.0f);
        // scroll back when the first child ends above the user info area plus 43dp
        if (top < height) {
            // A negative distance scrolls toward the top. A bottom of 100 against a threshold of
            // 300 scrolls by -200.
            this.listView.smoothScrollBy(top - height, 0);
        }
    }
}
