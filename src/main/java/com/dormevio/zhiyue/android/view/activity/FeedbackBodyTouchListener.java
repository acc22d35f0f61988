/*
 * Touch listener for the feedback form's body that hides the keyboard tied to the feedback text
 * field.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.IntentUtils;

/**
 * A touch on the feedback form outside its fields closes the soft keyboard.
 */
class FeedbackBodyTouchListener implements View.OnTouchListener {
    final FeedbackActivity activity;

    FeedbackBodyTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            IntentUtils.hideSoftInput(activity.findViewById(R.id.edit_feedback), activity, true);
        // Returning false lets the touched view still handle the event, so taps and scrolls go on
        // as normal.
        return false;
    }
}
