/*
 * Touch hook on the comment list that closes the input panel as soon as a finger goes down.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * A touch on the comment list closes the keyboard and the input panel; the list still scrolls.
 */
class CommentListTouchListener implements LoadMoreListView.TouchEventListener {
    final CommentActivity activity;

    CommentListTouchListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so the panel closes once per gesture, not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.hideInputPanel();
        // false means the event is not consumed.
        return false;
    }
}
