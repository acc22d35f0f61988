/*
 * On each touch down, restores the activity's comment input when the comment keyboard view is
 * gone. Returning false leaves the touch unconsumed, so the view still gets its normal handling.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class HideBarTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    HideBarTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.commentKeyboardView.getVisibility() == View.GONE) {
                activity.restoreCommentInput();
            }
        }
        return false;
    }
}
