/*
 * Hides the soft keyboard when a touch starts on the view this listener is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class TouchKeyboardListener implements View.OnTouchListener {
    final TougaoActivity activity;

    TouchKeyboardListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so moves and the final up in the same gesture don't repeat the
        // call.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            IntentUtils.hideSoftInput(v,
                    activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
