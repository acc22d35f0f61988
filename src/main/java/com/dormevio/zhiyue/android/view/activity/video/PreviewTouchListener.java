/*
 * Feeds every touch on the preview to the activity's mGestureDetector.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands preview touches to the focus gesture detector.
 */
class PreviewTouchListener implements View.OnTouchListener {
    final VideoRecordActivity activity;

    PreviewTouchListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.mGestureDetector.onTouchEvent(event);
        // Returning true claims the down event, which the view needs in order to receive the rest
        // of the gesture, including the tap's up.
        return true;
    }
}
