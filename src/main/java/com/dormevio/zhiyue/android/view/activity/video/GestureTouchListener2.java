/*
 * Passes every touch on its view to the player's gesture detector, and the detector's return value
 * decides whether the event counts as consumed.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener2 implements View.OnTouchListener {

    final CustomPLVideoView playerView;

    GestureTouchListener2(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return playerView.mGestureDetector.onTouchEvent(event);
    }
}
