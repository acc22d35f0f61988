/*
 * Turns downward drags that start within the top thresholdY pixels into a pull. The pull lowers
 * the scroll view's offset to reveal more of the image, and on release it animates the offset back
 * to maxOffset. Moves and releases post ScrollTask or ScrollBackTask steps on a Handler. Those
 * tasks read and write currentOffset, the last offset scrolled to. Returning false lets the view
 * keep receiving and handling its own events.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchScrollListener implements View.OnTouchListener {

    final ParallaxScroller owner;

    final int maxOffset;

    final int thresholdY;

    private float downY = 0;

    private int delta = 0;

    int currentOffset;

    /**
     * Set on release and reset on the next touch down; while it is set, pull steps stop posting.
     */
    private boolean cancel = false;

    TouchScrollListener(ParallaxScroller scroller, int maxOffset0, int thresholdY0) {
        owner = scroller;
        maxOffset = maxOffset0;
        thresholdY = thresholdY0;
        downY = 0;
        delta = 0;
        currentOffset = maxOffset;
        cancel = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancel = false;
                // A downY of 0 marks a touch that began below the header, and MOVE then ignores
                // it.
                if (event.getY() < thresholdY) {
                    downY = event.getY();
                } else {
                    downY = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY > 0 && event.getY() > downY) {
                    // Halving adds resistance: a 60px finger move scrolls 30px. downY moves
                    // forward so each event counts only the new distance.
                    delta = (int) ((event.getY() - downY) / 2);
                    downY = event.getY();
                    animateScroll(delta, 1);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Setting this ends any pull chain still pending before the spring-back starts.
                cancel = true;
                // The spring-back runs only when the view has been pulled above maxOffset.
                if (maxOffset > currentOffset) {
                    animateBack(maxOffset - currentOffset, 1);
                    delta = 0;
                }
                break;
        }
        return false;
    }

    final void animateBack(int delta, int duration) {
        // The step is a tenth of maxOffset, for example 128px per frame for 1284.
        int delta0 = maxOffset / 10;
        // new Handler() binds to the calling thread's Looper, which here is the UI thread, since
        // touch events and the posted tasks run there.
        Handler handler = new Handler();
        // The delay is clamped to at least 1ms.
        handler.postDelayed(new ScrollBackTask(this, delta, delta0, duration), duration > 0 ? duration : 1);
    }

    final void animateScroll(int delta, int duration) {
        if (!cancel) {
            // The pull step is a twentieth of maxOffset, half the spring-back step.
            int delta0 = maxOffset / 20;
            Handler handler = new Handler();
            handler.postDelayed(new ScrollTask(this, delta, delta0, duration), duration > 0 ? duration : 1);
        }
    }
}
