/*
 * Turns a single tap into a manual focus on the recorder at the tap point, and stores where the
 * focus indicator's top-left corner belongs.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap on the preview focuses there; the indicator is placed at focusX/focusY once focusing
 * starts (cD).
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoRecordActivity activity;

    GestureListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int width = activity.focusIndicator.getWidth();
        int height = activity.focusIndicator.getHeight();
        // Subtracting half the indicator size centres the indicator on the tap: a tap at x 300
        // with an 80 px wide indicator gives focusX 260.
        activity.focusX = (int) e.getX() - width / 2;
        activity.focusY = (int) e.getY() - height / 2;
        activity.shortVideoRecorder.manualFocus(width, height, (int) e.getX(), (int) e.getY());
        return false;
    }
}
