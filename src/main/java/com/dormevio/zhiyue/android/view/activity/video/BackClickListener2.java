/*
 * Leaves the recording screen from its on-screen back button, setting RESULT_CANCELED first so the
 * caller receives no path.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the recording screen leaves it without a result, like the back key.
 */
class BackClickListener2 implements View.OnClickListener {
    final VideoRecordActivity activity;

    BackClickListener2(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // setResult has to come before finish for the result to reach the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
