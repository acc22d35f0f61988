/*
 * Calls finish() on the category picker when clicked, so the picker closes and selectItem is not
 * called.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * Back closes the category picker without a result.
 */
class BackClickListener2 implements View.OnClickListener {
    final JobListSelectActivity activity;

    BackClickListener2(JobListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
