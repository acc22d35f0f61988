/*
 * Calls finish() on the job form when clicked, closing the form without running any posting step.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * Back closes the job form without posting.
 */
class BackClickListener3 implements View.OnClickListener {
    final PostaJobActivity activity;

    BackClickListener3(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
