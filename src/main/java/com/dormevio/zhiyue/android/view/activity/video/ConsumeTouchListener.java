/*
 * Swallows every touch on the view it is set on, because returning true marks each event as
 * handled and nothing reaches the views behind it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final CustomPLVideoView playerView;

    ConsumeTouchListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
