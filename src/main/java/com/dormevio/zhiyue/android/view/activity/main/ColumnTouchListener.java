/*
 * Stops parent views from intercepting touches on the sub-column bar.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the sliding menu from taking the drags of the sub-column bar.
 */
class ColumnTouchListener implements View.OnTouchListener {
    final MainActivityController controller;

    ColumnTouchListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A parent resets the disallow flag at each new gesture, so the request is made again on
        // every event.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false lets the bar's own touch handling still run.
        return false;
    }
}
