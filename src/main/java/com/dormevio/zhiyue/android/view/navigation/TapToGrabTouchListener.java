/*
 * Detects a short tap and opens the grab screen. A down event records position and time, and a
 * move past the threshold cancels the tap by zeroing the time. An up within 200 ms of the recorded
 * time starts the activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

class TapToGrabTouchListener implements View.OnTouchListener {
    final NavigationHolder owner;

    float downX;
    float downY;
    long downTime;

    TapToGrabTouchListener(NavigationHolder owner) {
        this.owner = owner;
        downTime = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // This is the squared distance, so the limit of 100 means 10 px; moving 6 and 8
                // gives exactly 100, which does not yet cancel.
                double distance = Math.pow(currentX - downX, 2) + Math.pow(currentY - downY, 2);
                if (distance > 100) {
                    // A zero time makes the elapsed time on up very large, so no tap fires.
                    downTime = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - downTime < 200) {
                    GrabActivity.start(owner.controller.getActivity(), null, null, false);
                }
                break;

        }
        // Returning false leaves the event for the view's own handling.
        return false;
    }
}
