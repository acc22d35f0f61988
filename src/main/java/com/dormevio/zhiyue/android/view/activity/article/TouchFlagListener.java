/*
 * Tracks whether a press is in progress. Like HideBarTouchListener, it restores the comment input
 * on touch down when the comment keyboard view is gone.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class TouchFlagListener implements View.OnTouchListener {
    final ArticleForumActivity activity;
    /**
     * Set true on touch down and cleared on any move; up and cancel events leave it unchanged.
     */
    boolean touching;

    TouchFlagListener(ArticleForumActivity activity) {
        this.activity = activity;
        this.touching = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (activity.commentKeyboardView.getVisibility() == View.GONE) {
                    activity.restoreCommentInput();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touching = false;
                break;
            default:
                break;
        }
        return false;
    }
}
