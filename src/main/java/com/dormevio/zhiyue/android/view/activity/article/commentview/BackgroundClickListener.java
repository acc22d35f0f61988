/*
 * Click listener bound to one CommentInputActivity; any click on the view it is set on finishes
 * that activity, with no check of its state first.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

/**
 * A tap outside the input closes the comment screen.
 */
class BackgroundClickListener implements View.OnClickListener {
    final CommentInputActivity activity;

    BackgroundClickListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
