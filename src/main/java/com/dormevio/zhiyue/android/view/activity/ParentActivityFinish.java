/*
 * Finishes the given activity on any click, so it can serve as the back button of any screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button: closes the screen.
 */
class ParentActivityFinish implements View.OnClickListener {
    final Activity activity;

    ParentActivityFinish(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
