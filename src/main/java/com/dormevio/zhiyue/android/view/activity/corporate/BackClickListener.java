/*
 * Finishes whichever activity it was given on click, so it works for any screen, not only one
 * type.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.view.View;

/**
 * The back button closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
