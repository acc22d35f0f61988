/*
 * Touch listener reached through an adapter holder that sets the pager's isTouching on press. It
 * clears the flag on release, cancel or outside touch and never consumes the event, so page views
 * still get clicks and swipes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/** 自动滚动列表触摸监听器 */
class MentionTouchFlagListener implements View.OnTouchListener {
    final MentionViewPager.MentionAdapterHolder holder;

    MentionTouchFlagListener(MentionViewPager.MentionAdapterHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.viewPager.isTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            holder.viewPager.isTouching = false;
        }
        return false;
    }
}
