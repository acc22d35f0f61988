/*
 * Calls finish() on the hot jobs screen when the back button is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * The back button closes the hot jobs screen.
 */
class HotJobBackClickListener implements View.OnClickListener {
    final ZhipinHotJobActivity activity;

    HotJobBackClickListener(ZhipinHotJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
