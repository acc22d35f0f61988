/*
 * Sets the owner's isTouching flag on press and clears it on release, cancel or outside touch, so
 * the auto-scroll task holds back while a finger is down.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 自动滚动列表触摸监听器
 */
class AutoScrollTouchListener implements View.OnTouchListener {
    final MentionViewPager owner;

    AutoScrollTouchListener(MentionViewPager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.isTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.isTouching = false;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }
}
