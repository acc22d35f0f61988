/*
 * Touch handler that dismisses its dialog on the first touch event of any kind.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the backdrop closes the dialog.
 */
class PreviewTouchListener implements View.OnTouchListener {
    final Dialog dialog;

    PreviewTouchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        // Returning true consumes the touch, so no click is delivered to the view.
        return true;
    }
}
