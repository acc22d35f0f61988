/*
 * Touch listener that passes each event to the detail activity's gesture detector, reached through
 * the info listener, and returns its handled result.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

    final VideoInfoListener parent;

    VideoTouchListener(VideoInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return parent.activity.mGestureDetector.onTouchEvent(event);
    }
}
