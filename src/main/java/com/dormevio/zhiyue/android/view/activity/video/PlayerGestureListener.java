/*
 * Handles gestures for the player, and only the show-press event acts. When controls are enabled,
 * it flips the control overlay between shown and hidden. Every other callback does nothing and
 * returns false.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener implements GestureDetector.OnGestureListener {

    final CustomPLVideoView playerView;

    PlayerGestureListener(CustomPLVideoView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // The detector reports a show-press only for a press that stays down past its tap timeout,
        // so a quick tap that lifts sooner never reaches this toggle. With controls disabled,
        // nothing changes.
        if (playerView.controlsEnabled) {
            if (playerView.controlsShowing) {
                playerView.hide();
            } else {
                playerView.show();
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
