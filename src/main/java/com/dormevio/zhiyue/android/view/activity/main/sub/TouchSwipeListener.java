/*
 * Touch hook on the list that tells the adapter when the user drags downward, measured from the
 * start point kept in the controller's touchStartY.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TouchSwipeListener implements LoadMoreListView.TouchEventListener {
    final SecondHandViewController owner;

    TouchSwipeListener(SecondHandViewController secondHandViewController) {
        this.owner = secondHandViewController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any downward move from the touch start
        // calls onPullDown. Returning false leaves the event to the list.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch resets the start point; a move with no down before it compares
                // with the last stored value, which starts at 0.
                this.owner.touchStartY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEvent.getY() - this.owner.touchStartY > 0.0f) {
                    this.owner.adapter.onPullDown();
                    break;
                }
                break;
        }
        return false;
    }
}
