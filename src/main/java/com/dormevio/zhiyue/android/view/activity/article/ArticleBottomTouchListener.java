package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener on the article bottom area that reopens the bottom panel when it is hidden and
 * tracks whether a press is in progress.
 */
class ArticleBottomTouchListener implements View.OnTouchListener {
    boolean pressed;
    final ArticleQuestionAnswersActivity activity;

    ArticleBottomTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
        this.pressed = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A drag clears pressed; ACTION_UP is not
        // handled and leaves pressed as it was.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                // A panel that is only INVISIBLE is not shown again
                // here.
                if (this.activity.commentKeyboardView.getVisibility() == View.GONE) {
                    this.activity.restoreCommentInput();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.pressed = false;
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own scrolling and clicks
        // still run.
        return false;
    }
}
